/*
 * Finds the title text view and the child list view inside a search result row and stores them in
 * the CustomSearchAdapter.ViewHolder; unbind clears both fields.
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

public class CustomSearchAdapter$ViewHolder_ViewBinding<T extends CustomSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // has the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_home_other_item_title, "field 'mTvTitle'", TextView.class);
    target.mCustomChildView = Utils.findRequiredViewAsType(source, R.id.adapter_home_other_item_list, "field 'mCustomChildView'", CustomChildView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mCustomChildView = null;

    this.target = null;
  }
}
