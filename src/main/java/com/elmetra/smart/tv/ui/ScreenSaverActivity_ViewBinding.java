/*
 * ButterKnife binding for ScreenSaverActivity that sets the image view and the root layout on
 * construction and clears them on unbind.
 */
package com.elmetra.smart.tv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class ScreenSaverActivity_ViewBinding<T extends ScreenSaverActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScreenSaverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups throw when a view id is missing or its view has another type.
    target.screenImg = Utils.findRequiredViewAsType(source, R.id.screenImg, "field 'screenImg'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_screen_saver, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.screenImg = null;
    target.mRelativeLayout = null;

    this.target = null;
  }
}
