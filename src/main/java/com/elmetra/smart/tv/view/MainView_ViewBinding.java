/*
 * Fills MainView's four bound view fields from the source view by id and nulls them on unbind.
 * homeTopFixedView is not among them; it arrives through EVENT_TYPE_HOMETOPFIX instead. Unbinding
 * also drops the target, so it can succeed only once.
 */
package com.elmetra.smart.tv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.CustomHomeView;
import com.elmetra.smart.tv.widget.HomeBaseImageView;

public class MainView_ViewBinding<T extends MainView> implements Unbinder {
  protected T target;

  @UiThread
  public MainView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class; the quoted text
    // names the field in that error.
    target.homeBaseImageView = Utils.findRequiredViewAsType(source, R.id.home_bg_image, "field 'homeBaseImageView'", HomeBaseImageView.class);
    target.customHomeView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'customHomeView'", CustomHomeView.class);
    target.mLinearAppManage = Utils.findRequiredViewAsType(source, R.id.ll_app_action_tittle, "field 'mLinearAppManage'", LinearLayout.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.content_view_bg, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBaseImageView = null;
    target.customHomeView = null;
    target.mLinearAppManage = null;
    target.mRelativeLayout = null;
  }
}
