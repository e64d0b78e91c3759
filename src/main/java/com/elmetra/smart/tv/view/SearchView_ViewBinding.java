/*
 * Connects a SearchView's annotated fields to views in a layout. The constructor looks up four
 * views by id, each required and cast to its declared type. unbind nulls those fields and drops
 * the target, so a second unbind throws IllegalStateException. mEtSearch is not touched here.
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
import com.elmetra.smart.tv.widget.CustomeSearchView;

public class SearchView_ViewBinding<T extends SearchView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is absent or of
    // another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'mTvTitle'", TextView.class);
    target.mTvDeafult = Utils.findRequiredViewAsType(source, R.id.search_default_tv, "field 'mTvDeafult'", TextView.class);
    target.customeSearchView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'customeSearchView'", CustomeSearchView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDeafult = null;
    target.customeSearchView = null;
    target.mRelativeLayout = null;

    this.target = null;
  }
}
