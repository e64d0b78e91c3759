/*
 * Finds the "what's new" title and the source list layout inside the special home row and stores
 * them in the CustomHomeAdapter.SpecialViewHolder; unbind clears both fields.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.WhatNewLinearLayout;

public class CustomHomeAdapter$SpecialViewHolder_ViewBinding<T extends CustomHomeAdapter.SpecialViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomHomeAdapter$SpecialViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view's class does not match.
    target.mTvWhatNew = Utils.findRequiredViewAsType(source, R.id.adapter_home_special_whatnew_title, "field 'mTvWhatNew'", TextView.class);
    target.mWhatNewLinearLayout = Utils.findRequiredViewAsType(source, R.id.adapter_home_special_source_list, "field 'mWhatNewLinearLayout'", WhatNewLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvWhatNew = null;
    target.mWhatNewLinearLayout = null;

    this.target = null;
  }
}
