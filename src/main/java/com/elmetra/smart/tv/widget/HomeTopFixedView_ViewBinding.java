/*
 * Binds the views of a HomeTopFixedView from an inflated source view into the target's fields, and
 * sends clicks on the search area and the weather strip to the target's onClick. The constructor
 * looks up each required id and casts it to the declared type. It keeps the two clickable views so
 * that unbind can detach their listeners later. unbind is meant to follow the constructor once: it
 * clears every bound field and listener, then drops the target, and a second call throws.
 */
package com.elmetra.smart.tv.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.elmetra.weatherwidgetlib.widget.WeatherStripView;

import com.elmetra.smart.tv.R;

public class HomeTopFixedView_ViewBinding<T extends HomeTopFixedView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it; the target field holds the same
   * view cast to RelativeLayout.
   */
  private View mRelSearchView;

  private View mWsvWeatherView;

  @UiThread
  public HomeTopFixedView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.home_top_image, "field 'mIvImage'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'mIvLogo'", ImageView.class);
    target.mRelTop = Utils.findRequiredViewAsType(source, R.id.home_top_rel, "field 'mRelTop'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // covers both uses of this id.
    view = Utils.findRequiredView(source, R.id.home_top_search, "field 'mRelSearch' and method 'onClick'");
    target.mRelSearch = Utils.castView(view, R.id.home_top_search, "field 'mRelSearch'", RelativeLayout.class);
    mRelSearchView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession before
    // forwarding; both clickable views share the target's single onClick, which tells them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVeritcal = Utils.findRequiredViewAsType(source, R.id.home_top_veritcal, "field 'mTvVeritcal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wsv_weather, "field 'mWsvWeather' and method 'onClick'");
    target.mWsvWeather = Utils.castView(view, R.id.wsv_weather, "field 'mWsvWeather'", WeatherStripView.class);
    mWsvWeatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWifi = Utils.findRequiredViewAsType(source, R.id.home_top_wifi, "field 'mTvWifi'", NetWorkView.class);
    target.mTcDate = Utils.findRequiredViewAsType(source, R.id.home_top_date, "field 'mTcDate'", TextClock.class);
    target.mLinearTextliear = Utils.findRequiredViewAsType(source, R.id.home_top_time_linear, "field 'mLinearTextliear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise reach the click views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImage = null;
    target.mIvLogo = null;
    target.mRelTop = null;
    target.mRelSearch = null;
    target.mTvVeritcal = null;
    target.mWsvWeather = null;
    target.mTvWifi = null;
    target.mTcDate = null;
    target.mLinearTextliear = null;

    // Listeners are removed before the references are dropped, so the views stop calling into a
    // target whose fields are now null.
    mRelSearchView.setOnClickListener(null);
    mRelSearchView = null;
    mWsvWeatherView.setOnClickListener(null);
    mWsvWeatherView = null;

    this.target = null;
  }
}
