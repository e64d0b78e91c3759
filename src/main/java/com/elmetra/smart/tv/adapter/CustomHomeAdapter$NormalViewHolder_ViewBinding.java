/*
 * Finds the title text view and the child list view inside a normal home row and stores them in
 * the CustomHomeAdapter.NormalViewHolder's fields; unbind later clears them again.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.CustomChildView;

public class CustomHomeAdapter$NormalViewHolder_ViewBinding<T extends CustomHomeAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomHomeAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_home_other_item_title, "field 'mTvTitle'", TextView.class);
    target.mCustomChildView = Utils.findRequiredViewAsType(source, R.id.adapter_home_other_item_list, "field 'mCustomChildView'", CustomChildView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mCustomChildView = null;

    this.target = null;
  }
}
