/*
 * Connects RequestingDialog's loading image and panel fields to the matching views in an inflated
 * layout, and clears them again. Each lookup goes through ButterKnife's required-view helper,
 * which fails when the id is absent or the view has the wrong type.
 */
package com.elmetra.smart.tv.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class RequestingDialog_ViewBinding<T extends RequestingDialog> implements Unbinder {
    protected T target;

    @UiThread
    public RequestingDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.dialog_request_loading_iv, "field 'mIvLoading'", ImageView.class);
        target.mLinear = Utils.findRequiredViewAsType(source, R.id.dialog_appmanage_linear, "field 'mLinear'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvLoading = null;
        target.mLinear = null;

        this.target = null;
    }
}
