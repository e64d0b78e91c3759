/*
 * Connects a SettingAdapter.ViewHolder to the six views of its row layout and later detaches them.
 * The constructor looks up each view by id in the source view and stores it in the matching holder
 * field, failing when an id is missing or has another view type. unbind nulls the same fields and
 * drops the target, so a binding can be cleared only once.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class SettingAdapter$ViewHolder_ViewBinding<T extends com.elmetra.smart.tv.adapter.SettingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
    target.mTvContext = Utils.findRequiredViewAsType(source, R.id.context, "field 'mTvContext'", TextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mIvImage'", ImageView.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.switch_b, "field 'mIvSwitch'", ImageView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mLlItem'", LinearLayout.class);
    target.mTvComing = Utils.findRequiredViewAsType(source, R.id.text_coming, "field 'mTvComing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvContext = null;
    target.mIvImage = null;
    target.mIvSwitch = null;
    target.mLlItem = null;
    target.mTvComing = null;

    // Clearing the target last is what arms the check above for any later call.
    this.target = null;
  }
}
