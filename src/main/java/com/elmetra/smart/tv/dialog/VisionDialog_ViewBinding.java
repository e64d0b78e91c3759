/*
 * Connects VisionDialog's panel and VisionView fields to the matching views in an inflated layout,
 * and clears them again. Each lookup goes through ButterKnife's required-view helper, which fails
 * when the id is absent or the view has the wrong type.
 */
package com.elmetra.smart.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.VisionView;

public class VisionDialog_ViewBinding<T extends VisionDialog> implements Unbinder {
    protected T target;

    @UiThread
    public VisionDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mLinear = Utils.findRequiredViewAsType(source, R.id.dialog_appmanage_linear, "field 'mLinear'", LinearLayout.class);
        target.visionView = Utils.findRequiredViewAsType(source, R.id.dialog_vision_list, "field 'visionView'", VisionView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLinear = null;
        target.visionView = null;

        this.target = null;
    }
}
