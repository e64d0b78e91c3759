/*
 * Contract for a host that sets the view behind its content, exposes its SlidingMenu, and toggles
 * between content, menu and secondary menu.
 */
package com.brineto.technical.open.widget;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

	void setBehindContentView(int id);

	void setBehindContentView(View v);

	void setBehindContentView(View v, ViewGroup.LayoutParams params);

	SlidingMenu getSlidingMenu();

	void toggle();

	void showContent();

	void showMenu();

	void showSecondaryMenu();

	void setSlidingActionBarEnabled(boolean b);

}
