/*
 * Finds the icon and title TextViews of a VisionAdapter row by id and stores them in the holder's
 * fields, throwing if either is missing. unbind sets both fields to null and clears the target,
 * and a second call throws because the target is already null.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class VisionAdapter$ViewHolder_ViewBinding<T extends com.elmetra.smart.tv.adapter.VisionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VisionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.adapter_vision_icon, "field 'mTvIcon'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_vision_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIcon = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
