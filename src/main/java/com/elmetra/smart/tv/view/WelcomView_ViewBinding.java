/*
 * Fills a WelcomView's welcome background image field from its view tree and clears it in unbind.
 * Calling unbind a second time throws.
 */
package com.elmetra.smart.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class WelcomView_ViewBinding<T extends WelcomView> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming ivWelcomeBg when iv_welcome_bg is absent or is not an ImageView.
    target.ivWelcomeBg = Utils.findRequiredViewAsType(source, R.id.iv_welcome_bg, "field 'ivWelcomeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWelcomeBg = null;

    this.target = null;
  }
}
