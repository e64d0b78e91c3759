/*
 * A vertical home grid that holds the row views and routes keys to the apps row. It stores itself
 * on the window decor so that child rows can find it, and it starts with an empty adapter until
 * setHobbiesPlay loads the home tree. It tracks the selected row, shows the top manage button only
 * on the apps row, and passes key events to a single listener while that row is selected.
 */
package com.elmetra.smart.tv.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v17.leanback.widget.OnChildSelectedListener;
import android.support.v17.leanback.widget.VerticalGridView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.utils.HobbiesManager;

import java.util.ArrayList;

public class CustomHomeView extends VerticalGridView implements OnChildSelectedListener {

    public CustomHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The cast needs the context to be an Activity; the tag lets child rows reach this view
     * through AppUtil.getWindowTag.
     */
    @SuppressLint("RestrictedApi")
    void init() {
        ((Activity) getContext()).getWindow().getDecorView().setTag(R.id.TAG_CUSTOMHOME, this);
        mCustomHomeAdapter = new CustomHomeAdapter(getContext(), new ArrayList<>());
        setAdapter(mCustomHomeAdapter);
        setOnChildSelectedListener(this);
    }

    public void setHobbiesPlay() {
        // Does nothing if init has not yet created the adapter.
        if (mCustomHomeAdapter == null) return;
        mCustomHomeAdapter.setHomeTrees(HobbiesManager.getInitialize().initializeHomeTree());
    }

    /*头部fixed*/
    HomeTopFixedView homeTopFixedView;

    public void setHomeTopFixedView(HomeTopFixedView homeTopFixedView) {
        RLog.v("link hometopfix.");
        this.homeTopFixedView = homeTopFixedView;
        // The link runs both ways, so the top view can call back into this grid.
        this.homeTopFixedView.setCustomHomeView(this);
    }

    public HomeTopFixedView getHomeTopFixedView() {
        return homeTopFixedView;
    }

    /**
     * Changed only through setAdapterItemViewAlpha, so it follows the alpha state of the row
     * views.
     */
    boolean isSortMode;

    public boolean getIsSortMode() {
        return isSortMode;
    }

    public void setAdapterItemViewAlpha(boolean alpha) {
        isSortMode = alpha;
        mCustomHomeAdapter.setItemViewsAlpha(alpha);
        // The search view's focusable setting takes the same value as the alpha flag.
        if (homeTopFixedView != null) homeTopFixedView.setmRelSearchFocusable(alpha);
    }

    int currentSelectedPosition;

    public int getCurrentSelectedPosition() {
        return currentSelectedPosition;
    }

    @Override
    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // Saved for dispatchKeyEvent and the child rows, which compare the selected row's type
        // with VIEW_TYPE_APPS.
        currentSelectedPosition = position;
        if (homeTopFixedView != null)
            homeTopFixedView.setAppManageVisibility(mCustomHomeAdapter.getItemViewType(position) == CustomHomeAdapter.VIEW_TYPE_APPS);
        mCustomHomeAdapter.setOtherItemViewsAlpha(position);
    }

    /*回调事件*/
    OnDispatchKeyListener onDispatchKeyListener;

    /*按键回调*/
    public interface OnDispatchKeyListener {
        boolean onKeyAction(KeyEvent keyEvent);

        void onSetMenuPosition(int position);
    }

    public static final int PACKAGE_TYPE_ADD = 0;
    public static final int PACKAGE_TYPE_REMOVE = 1;
    public static final int PACKAGE_TYPE_REPLACE = 2;

    public void setOnDispatchKeyListener(OnDispatchKeyListener onDispatchKeyListener) {
        RLog.v("keyCode==setOnDispatchKeyListener");
        // Only the first listener is kept; later calls are ignored while one is set.
        if (this.onDispatchKeyListener == null)
            this.onDispatchKeyListener = onDispatchKeyListener;
    }

    public void doAppsOpreationAciotn(int optionType) {
        // Forwards the dialog's chosen option to the listener; a listener must be set first.
        onDispatchKeyListener.onSetMenuPosition(optionType);
    }

    public CustomHomeAdapter mCustomHomeAdapter;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        if (onDispatchKeyListener != null) {
            int typeVal = mCustomHomeAdapter.getItemViewType(getCurrentSelectedPosition());
            // Keys go to the listener only while the apps row is selected; if it returns true,
            // dispatch stops here.
            if (typeVal == CustomHomeAdapter.VIEW_TYPE_APPS) {
                handled = onDispatchKeyListener.onKeyAction(event);
                if (handled) return handled;
            }
        }
        // MENU is always consumed here, even when no listener ran or the listener returned false,
        // so it never reaches the grid's own dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) handled = true;
        else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /*操作二级菜单类型*/
    public static final int POSITION_APPSOPREATION_OPEN = 0;
    public static final int POSITION_APPSOPREATION_REMOVE = 1;
    public static final int POSITION_APPSOPREATION_MOVE = 2;
}
