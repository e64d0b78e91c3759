/*
 * Finds the fixed top header view in the title row and stores it in the
 * CustomHomeAdapter.TitleViewHolder; unbind clears it.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.HomeTopFixedView;

public class CustomHomeAdapter$TitleViewHolder_ViewBinding<T extends CustomHomeAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomHomeAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not a HomeTopFixedView.
    target.mHomeTopFixedView = Utils.findRequiredViewAsType(source, R.id.home_top_fixed_view, "field 'mHomeTopFixedView'", HomeTopFixedView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeTopFixedView = null;

    this.target = null;
  }
}
