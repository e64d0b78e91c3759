/*
 * Fills a SettingView's title, horizontal grid and setting layout fields from its view tree with
 * ButterKnife's helpers. unbind nulls them again and may run only once per binding object.
 */
package com.elmetra.smart.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class SettingView_ViewBinding<T extends SettingView> implements Unbinder {
  protected T target;

  @UiThread
  public SettingView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHorizontalGridView = Utils.findRequiredViewAsType(source, R.id.horizontalGridView, "field 'mHorizontalGridView'", HorizontalGridView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mHorizontalGridView = null;
    target.mRelativeLayout = null;

    // Clearing target is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
