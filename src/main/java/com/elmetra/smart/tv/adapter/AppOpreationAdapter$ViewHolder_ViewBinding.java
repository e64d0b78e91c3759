/*
 * Binds the two TextViews of an AppOpreationAdapter row by looking up required views by id in the
 * row's view and writing them into the holder's fields. unbind then nulls those fields and the
 * stored target. The constructor must run first, and unbind works only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.elmetra.smart.tv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmetra.smart.tv.R;

public class AppOpreationAdapter$ViewHolder_ViewBinding<T extends AppOpreationAdapter.ViewHolder>
          implements Unbinder {
          protected T target;

          @UiThread
          public AppOpreationAdapter$ViewHolder_ViewBinding(T target, View source) {
                    this.target = target;

                    // The quoted field name is used in the error Butter Knife raises when the id
                    // is absent or the view is not a TextView.
                    target.mTvIcon =
                            Utils.findRequiredViewAsType(source, R.id.adapter_appsmanage_item_icon,
                                    "field 'mTvIcon'", TextView.class);
                    target.mTvTitle =
                            Utils.findRequiredViewAsType(source, R.id.adapter_appsmanage_item_tv,
                                    "field 'mTvTitle'", TextView.class);
          }

          @Override
          @CallSuper
          public void unbind() {
                    T target = this.target;
                    if (target == null) throw new IllegalStateException("Bindings already cleared.");

                    target.mTvIcon = null;
                    target.mTvTitle = null;

                    this.target = null;
          }
}
