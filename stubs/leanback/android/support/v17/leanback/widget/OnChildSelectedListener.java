/*
 * Stand-in for the leanback library's OnChildSelectedListener (com.android.support:leanback-v17,
 * not served).
 */
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
