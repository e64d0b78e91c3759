/*
 * Binds the title text and the clickable container of a keyboard key to the holder's fields, and
 * routes clicks on the container to the holder's onClick, undoing both on unbind. unbind may run
 * only once, since it nulls target and a second call throws.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class KeyBoradAdapter$ViewHolder_ViewBinding<T extends KeyBoradAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View view2131361845;

  @UiThread
  public KeyBoradAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_keyborad_item_title, "field 'mTvTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.adapter_keyborad_item_linear, "field 'mLinear' and method 'onClick'");
    target.mLinear = Utils.castView(view, R.id.adapter_keyborad_item_linear, "field 'mLinear'", LinearLayout.class);
    // The container is kept so unbind can remove its click listener, which would otherwise keep a
    // reference to target.
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLinear = null;

    view2131361845.setOnClickListener(null);
    view2131361845 = null;

    this.target = null;
  }
}
