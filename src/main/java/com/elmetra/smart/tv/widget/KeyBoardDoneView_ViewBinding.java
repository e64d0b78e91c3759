/*
 * Binds the delete and done text views of a KeyBoardDoneView and sends clicks on both to the same
 * onClick. onClick tells them apart by the view it receives. The found views are also kept in this
 * object, so unbind can remove their listeners as well as null the target's fields.
 */
package com.elmetra.smart.tv.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class KeyBoardDoneView_ViewBinding<T extends KeyBoardDoneView> implements Unbinder {
  protected T target;

  private View mTvDelView;

  private View mTvDoneView;

  @UiThread
  public KeyBoardDoneView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup because the raw view is needed for the listener too. castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.view_keyborad_del, "field 'mTvDel' and method 'onClick'");
    target.mTvDel = Utils.castView(view, R.id.view_keyborad_del, "field 'mTvDel'", TextView.class);
    mTvDelView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // moved past the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_keyborad_done, "field 'mTvDone' and method 'onClick'");
    target.mTvDone = Utils.castView(view, R.id.view_keyborad_done, "field 'mTvDone'", TextView.class);
    mTvDoneView = view;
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

    target.mTvDel = null;
    target.mTvDone = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are now null.
    mTvDelView.setOnClickListener(null);
    mTvDelView = null;
    mTvDoneView.setOnClickListener(null);
    mTvDoneView = null;

    this.target = null;
  }
}
