/*
 * Finds the seven item views of a hobbies row by id inside the source view and stores them in the
 * holder's public fields, then nulls them again on unbind. The target field is the only state: the
 * constructor sets it and unbind clears it, so unbind works once and a second call throws.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.widget.CustomRelView;

public class HobbiesAdapter$ViewHolder_ViewBinding<T extends HobbiesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HobbiesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view found is not of the
    // requested class, so the row layout must contain all seven ids.
    target.mRel = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_rel, "field 'mRel'", CustomRelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_position, "field 'mTvPosition'", TextView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_icon, "field 'mTvIcon'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_bg, "field 'mIvBg'", ImageView.class);
    target.mTvUpArrow = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_up, "field 'mTvUpArrow'", TextView.class);
    target.mTvDownArrow = Utils.findRequiredViewAsType(source, R.id.adapter_hobbies_item_down, "field 'mTvDownArrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRel = null;
    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvIcon = null;
    target.mIvBg = null;
    target.mTvUpArrow = null;
    target.mTvDownArrow = null;

    this.target = null;
  }
}
