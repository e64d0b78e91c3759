/*
 * ButterKnife binding for MenuChildViewHolder. The constructor looks up the title and head views
 * in the item view and assigns them to the holder's fields. unbind clears those fields and the
 * target, so a second unbind throws.
 */
package com.elmetra.smart.tv.entity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class MenuChildViewHolder_ViewBinding<T extends MenuChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MenuChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the quoted field name is used in the
    // exception if it is missing or of the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_source_item_tv, "field 'mTvTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.adapter_source_item_iv, "field 'mIvHead'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvHead = null;

    this.target = null;
  }
}
