/*
 * Looks up the home settings screen's views in an inflated layout, stores them in the screen's
 * fields and routes their focus and click events back to it; unbind later undoes all of it. The
 * constructor must run once the layout is in place, because each required lookup fails when its
 * view is missing or of another type. Six frame layouts forward both focus changes and clicks,
 * five images forward focus changes only, and the other views are bound without listeners. The
 * private view fields exist only so unbind can detach the listeners it attached.
 */
package com.elmetra.smart.tv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

/**
 * Butter Knife binding for HomeSettingActivity.
 */
public class HomeSettingActivity_ViewBinding<T extends HomeSettingActivity> implements Unbinder {
  /**
   * The screen whose fields are filled; unbind sets it to null and relies on that null to refuse a
   * second call.
   */
  protected T target;
  /**
   * One field for each view that got a listener, so unbind can remove it; views bound without
   * listeners have none.
   */
  private View view_fl_hobbies;
  private View view_fl_more_setting;
  private View view_fl_network;
  private View view_fl_restore;
  private View view_fl_setting;
  private View view_fl_speed_up;
  private View view_img_hobbies;
  private View view_img_more_setting;
  private View view_img_network;
  private View view_img_setting;
  private View view_img_speed_up;

  /**
   * Binds against the window's decor view, so the screen's content view must already be set before
   * this runs.
   */
  @UiThread
  public HomeSettingActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup takes the view's id and a text naming the field and methods it serves, which the
   * error for a missing or wrongly typed view reports; the first failing lookup stops binding,
   * leaving the fields assigned before it filled.
   */
  @UiThread
  public HomeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same reference can get listeners, then cast to the
    // field's type.
    view = Utils.findRequiredView(source, R.id.fl_hobbies, "field 'mFlHobbies' and methods 'onFocusChange' and 'onClick'");
    target.mFlHobbies = Utils.castView(view, R.id.fl_hobbies, "field 'mFlHobbies'", FrameLayout.class);
    view_fl_hobbies = view;
    // Focus changes of every bound frame and image go to the screen's single onFocusChange, which
    // has to tell them apart by the view passed in.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Clicks go through the debouncing listener, which drops a repeat click that arrives before it
    // resets, and all six frames share the screen's one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hobbies image forwards focus changes only; clicks on it reach no handler set by this
    // class.
    view = Utils.findRequiredView(source, R.id.img_hobbies, "field 'mImgHobbies' and method 'onFocusChange'");
    target.mImgHobbies = Utils.castView(view, R.id.img_hobbies, "field 'mImgHobbies'", ImageView.class);
    view_img_hobbies = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Text views need no listener, so they are looked up and cast in one call and keep no private
    // view field.
    target.mTvHobbies = Utils.findRequiredViewAsType(source, R.id.tv_hobbies, "field 'mTvHobbies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_setting, "field 'mFlSetting' and methods 'onFocusChange' and 'onClick'");
    target.mFlSetting = Utils.castView(view, R.id.fl_setting, "field 'mFlSetting'", FrameLayout.class);
    view_fl_setting = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'mImgSetting' and method 'onFocusChange'");
    target.mImgSetting = Utils.castView(view, R.id.img_setting, "field 'mImgSetting'", ImageView.class);
    view_img_setting = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_network, "field 'mFlNetwork' and methods 'onFocusChange' and 'onClick'");
    target.mFlNetwork = Utils.castView(view, R.id.fl_network, "field 'mFlNetwork'", FrameLayout.class);
    view_fl_network = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_network, "field 'mImgNetwork' and method 'onFocusChange'");
    target.mImgNetwork = Utils.castView(view, R.id.img_network, "field 'mImgNetwork'", ImageView.class);
    view_img_network = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mTvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mTvNetwork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_speed_up, "field 'mFlSpeedUp' and methods 'onFocusChange' and 'onClick'");
    target.mFlSpeedUp = Utils.castView(view, R.id.fl_speed_up, "field 'mFlSpeedUp'", FrameLayout.class);
    view_fl_speed_up = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_speed_up, "field 'mImgSpeedUp' and method 'onFocusChange'");
    target.mImgSpeedUp = Utils.castView(view, R.id.img_speed_up, "field 'mImgSpeedUp'", ImageView.class);
    view_img_speed_up = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mTvSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_speed_up, "field 'mTvSpeedUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_more_setting, "field 'mFlMoreSetting' and methods 'onFocusChange' and 'onClick'");
    target.mFlMoreSetting = Utils.castView(view, R.id.fl_more_setting, "field 'mFlMoreSetting'", FrameLayout.class);
    view_fl_more_setting = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more_setting, "field 'mImgMoreSetting' and method 'onFocusChange'");
    target.mImgMoreSetting = Utils.castView(view, R.id.img_more_setting, "field 'mImgMoreSetting'", ImageView.class);
    view_img_more_setting = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    target.mTvMoreSetting = Utils.findRequiredViewAsType(source, R.id.tv_more_setting, "field 'mTvMoreSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_restore, "field 'mFlRestore' and methods 'onFocusChange' and 'onClick'");
    target.mFlRestore = Utils.castView(view, R.id.fl_restore, "field 'mFlRestore'", FrameLayout.class);
    view_fl_restore = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other five images, the restore image gets no focus listener, so it is bound by
    // type and has no view field.
    target.mImgRestore = Utils.findRequiredViewAsType(source, R.id.img_restore, "field 'mImgRestore'", ImageView.class);
    target.mTvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'mTvRestore'", TextView.class);
    // The last three views carry no listeners and are only stored in the screen's fields.
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", RelativeLayout.class);
  }

  /**
   * Call at most once, and overrides must call this one; afterwards every view field of the screen
   * is null, so code of the screen that runs later finds them null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws rather than failing on the released
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the screen's references lets the views be released with the layout even if the
    // screen object lives on.
    target.mFlHobbies = null;
    target.mImgHobbies = null;
    target.mTvHobbies = null;
    target.mFlSetting = null;
    target.mImgSetting = null;
    target.mTvSetting = null;
    target.mFlNetwork = null;
    target.mImgNetwork = null;
    target.mTvNetwork = null;
    target.mFlSpeedUp = null;
    target.mImgSpeedUp = null;
    target.mTvSpeedUp = null;
    target.mFlMoreSetting = null;
    target.mImgMoreSetting = null;
    target.mTvMoreSetting = null;
    target.mFlRestore = null;
    target.mImgRestore = null;
    target.mTvRestore = null;
    target.mUpdateTime = null;
    target.mVersionName = null;
    target.mLlBg = null;

    // The anonymous listeners hold the screen, so removing them stops the views from keeping it
    // reachable; each frame loses both its listeners.
    view_fl_hobbies.setOnFocusChangeListener(null);
    view_fl_hobbies.setOnClickListener(null);
    view_fl_hobbies = null;
    view_fl_more_setting.setOnFocusChangeListener(null);
    view_fl_more_setting.setOnClickListener(null);
    view_fl_more_setting = null;
    view_fl_network.setOnFocusChangeListener(null);
    view_fl_network.setOnClickListener(null);
    view_fl_network = null;
    view_fl_restore.setOnFocusChangeListener(null);
    view_fl_restore.setOnClickListener(null);
    view_fl_restore = null;
    view_fl_setting.setOnFocusChangeListener(null);
    view_fl_setting.setOnClickListener(null);
    view_fl_setting = null;
    view_fl_speed_up.setOnFocusChangeListener(null);
    view_fl_speed_up.setOnClickListener(null);
    view_fl_speed_up = null;
    // The images only ever got a focus listener, so only that one is removed.
    view_img_hobbies.setOnFocusChangeListener(null);
    view_img_hobbies = null;
    view_img_more_setting.setOnFocusChangeListener(null);
    view_img_more_setting = null;
    view_img_network.setOnFocusChangeListener(null);
    view_img_network = null;
    view_img_setting.setOnFocusChangeListener(null);
    view_img_setting = null;
    view_img_speed_up.setOnFocusChangeListener(null);
    view_img_speed_up = null;

    // Cleared last, so the check at the top makes any later call throw.
    this.target = null;
  }
}
