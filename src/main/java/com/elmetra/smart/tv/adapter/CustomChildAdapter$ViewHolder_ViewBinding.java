/*
 * Binds the fourteen view fields of a CustomChildAdapter.ViewHolder to views found in its inflated
 * item layout, and clears them again in unbind(). The constructor looks up each id in the source
 * view and assigns the field. unbind() nulls the same fields and then drops the target, so a
 * second call throws.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.MarqueeTextView;

/**
 * ButterKnife binding for the adapter's holder. Every layout the adapter inflates goes through
 * this binding, so each of those layouts has to contain all fourteen ids.
 */
public class CustomChildAdapter$ViewHolder_ViewBinding<T extends CustomChildAdapter.ViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled. It is non-null from construction until unbind() clears
     * it, and that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each lookup uses findRequiredViewAsType, which fails binding when the id is absent or the
     * view is not of the given class. The quoted field name in each call appears in that failure
     * message.
     */
    @UiThread
    public CustomChildAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRel = Utils
                .findRequiredViewAsType(source, R.id.adapter_home_child_item_rel, "field 'mRel'", RelativeLayout.class);
        target.mTvTitle = Utils
                .findRequiredViewAsType(source, R.id.adapter_home_child_item_title, "field 'mTvTitle'", MarqueeTextView.class);
        target.mIvHead = Utils
                .findRequiredViewAsType(source, R.id.adapter_home_child_item_img, "field 'mIvHead'", ImageView.class);
        target.mTvAppName = Utils
                .findRequiredViewAsType(source, R.id.adapter_home_child_item_appname, "field 'mTvAppName'", TextView.class);
        target.mRlContent = Utils
                .findRequiredViewAsType(source, R.id.adapter_hmoe_child_content, "field 'mRlContent'", RelativeLayout.class);
        target.mIvIcon = Utils
                .findRequiredViewAsType(source, R.id.adapter_home_child_item_icon, "field 'mIvIcon'", ImageView.class);
        target.mLinearParent = Utils.findRequiredViewAsType(source, R.id.adapter_home_child_item_linear, "field 'mLinearParent'", LinearLayout.class);
        target.mTvLeftArrow = Utils.findRequiredViewAsType(source, R.id.adapter_home_child_item_left, "field 'mTvLeftArrow'", TextView.class);
        target.mTvRightArrow = Utils.findRequiredViewAsType(source, R.id.adapter_home_child_item_right, "field 'mTvRightArrow'", TextView.class);
        target.mLinearTitle = Utils.findRequiredViewAsType(source, R.id.adapter_home_child_item_title_linear, "field 'mLinearTitle'", LinearLayout.class);
        target.mTvView = Utils.findRequiredViewAsType(source, R.id.adapter_home_child_item_view, "field 'mTvView'", TextView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.icon_type, "field 'mIvType'", ImageView.class);
        target.mFlAppStore = Utils.findRequiredViewAsType(source, R.id.fl_app_store, "field 'mFlAppStore'", FrameLayout.class);
        target.mTvAppStoreName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppStoreName'", MarqueeTextView.class);
    }

    /**
     * Drops the holder's view references, so they are not kept through the holder after the item
     * is released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once, so a second call fails instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRel = null;
        target.mTvTitle = null;
        target.mIvHead = null;
        target.mTvAppName = null;
        target.mRlContent = null;
        target.mIvIcon = null;
        target.mLinearParent = null;
        target.mTvLeftArrow = null;
        target.mTvRightArrow = null;
        target.mLinearTitle = null;
        target.mTvView = null;
        target.mIvType = null;
        target.mFlAppStore = null;
        target.mTvAppStoreName = null;
        // Cleared last, so a later unbind() hits the check above.
        this.target = null;
    }
}
