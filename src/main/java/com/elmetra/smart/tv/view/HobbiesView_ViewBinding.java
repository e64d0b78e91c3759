/*
 * Fills HobbiesView's four view fields from the given source view by id, and clears them again on
 * unbind, after which the binding holds no target.
 */
package com.elmetra.smart.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.HobbiesGridView;

public class HobbiesView_ViewBinding<T extends HobbiesView> implements Unbinder {
  protected T target;

  @UiThread
  public HobbiesView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.hobbies_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.hobbies_content, "field 'mTvContent'", TextView.class);
    target.hobbiesGridView = Utils.findRequiredViewAsType(source, R.id.hobblies_list, "field 'hobbiesGridView'", HobbiesGridView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_bobby, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.hobbiesGridView = null;
    target.mRelativeLayout = null;
  }
}
