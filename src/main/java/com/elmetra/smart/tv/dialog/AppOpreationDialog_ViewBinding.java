/*
 * Fills and clears the two ButterKnife-bound view fields of AppOpreationDialog. The constructor
 * looks up each field by ID in the source view and fails if the view is missing or of the wrong
 * type. unbind nulls both fields and then drops the target. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.elmetra.smart.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.AppOpreationView;

public class AppOpreationDialog_ViewBinding<T extends AppOpreationDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AppOpreationDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.appOpreationView = Utils.findRequiredViewAsType(source, R.id.list, "field 'appOpreationView'", AppOpreationView.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.dialog_appmanage_linear,"field 'mLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appOpreationView = null;
        target.mLinear = null;

        this.target = null;
    }
}
