/*
 * A horizontal row of the home screen whose data and key behaviour depend on the row type given to
 * setPlayList. It takes the presenter, the root MainView and the CustomHomeView from tags stored
 * on the window, so those tags must be set before a row is set up. setPlayList attaches a
 * CustomChildAdapter filled by the presenter, then registers refresh and notify callbacks on
 * MainView. An apps row also turns on app management: MENU opens an operation dialog, the choice
 * returns through onSetMenuPosition, and the shared HobbiesSort flag lets left and right move the
 * focused app until ENTER, CENTER or BACK ends sorting. setSearchList either replaces the adapter
 * or appends to it.
 */
package com.elmetra.smart.tv.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brineto.technical.open.parent.RxPresenter;
import com.brineto.technical.open.utils.RLog;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.dialog.AppOpreationDialog;
import com.elmetra.smart.tv.entity.HobbiesSort;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.prestener.MainPrestener;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.view.MainView;

import java.util.List;

/*
* 主页二级控件
* */
public class CustomChildView extends HorizontalGridView {

    /**
     * Replaced on each setPlayList and on each non-append setSearchList; the anonymous listeners
     * read this field when they run, so they always act on the newest adapter.
     */
    CustomChildAdapter mCustomChildAdapter;
    int parentType;
    /**
     * Cast to MainPrestener before every request, so the window tag must hold that type or the
     * cast throws.
     */
    RxPresenter rxPresenter;
    /**
     * Kept for the refresh callbacks, which skip their request while it is null.
     */
    HomeTree tree;

    public CustomChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public CustomChildView(Context context) {
        super(context);
        initPresenter();
    }

    /**
     * The presenter is read from the window tag when the view is constructed, so the owner must
     * store it there before this view is inflated.
     */
    void initPresenter() {
        rxPresenter = (RxPresenter) AppUtil.getWindowTag(getContext(), R.id.TAG_PRESENTER);
    }

    public int getParentType() {
        return parentType;
    }

    public CustomChildAdapter getCustomChildAdapter() {
        return mCustomChildAdapter;
    }

    /**
     * The adapter is built and attached first with the presenter's default data, and
     * doRequestAction then fills that same adapter, so the row can show content before the request
     * answers.
     */
    public void setPlayList(HomeTree tree, int parentType) {
        this.tree = tree;
        this.parentType = parentType;
        // The default list comes from doDefaultRequestAction and is used even when tree is null or
        // the type skips the request below.
        mCustomChildAdapter = new CustomChildAdapter(getContext(), this, ((MainPrestener) rxPresenter).doDefaultRequestAction(this, tree, parentType));
        // The type is set before setAdapter so the adapter knows it when it first binds items.
        mCustomChildAdapter.setCurrentType(parentType);
        setAdapter(mCustomChildAdapter);
        // The settings and what's-new rows, or a null tree, skip the request and all type-specific
        // listeners. The apps row gets app handling, and the recommended and supplier rows get
        // retry handling.
        if (tree != null && parentType != CustomHomeAdapter.VIEW_TYPE_SETTING && parentType != CustomHomeAdapter.VIEW_TYPE_WHATNEW) {
            ((MainPrestener) rxPresenter).doRequestAction(tree, parentType, mCustomChildAdapter);
            if (parentType == CustomHomeAdapter.VIEW_TYPE_APPS) initAppsEveryAction();
            if (this.parentType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND || this.parentType == CustomHomeAdapter.VIEW_TYPE_OTHER)
                initRefreshAction();
        }
        // What's-new rows get no notify listener, as WhatNewLinearLayout notifies them; every other
        // type does, even with a null tree.
        if (parentType != CustomHomeAdapter.VIEW_TYPE_WHATNEW) initNotifyAction(); //搜索不需要监听刷新
    }

    /**
     * With isAdd false a new adapter over list replaces the old one; with isAdd true list is
     * appended to the current adapter through loadMoreAction. No refresh or key listeners are
     * registered for search results.
     */
    public void setSearchList(List list, int parentType, boolean isAdd) {
        if (!isAdd) {
            mCustomChildAdapter = new CustomChildAdapter(getContext(), this, list);
            mCustomChildAdapter.setCurrentType(parentType);
            setAdapter(mCustomChildAdapter);
        } else {
            // An append that comes before any replace has no adapter to add to and is dropped.
            if (mCustomChildAdapter != null) {
                mCustomChildAdapter.setCurrentType(parentType);
                mCustomChildAdapter.loadMoreAction(list);
            }
        }
    }

    /*应用操作弹窗*/
    AppOpreationDialog appOpreationDialog;

    /*监听刷新*/
    void initNotifyAction() {
        // The root MainView is found through the TAG_ROOTVIEW window tag.
        MainView mainView = (MainView) AppUtil.getWindowTag(getContext(), R.id.TAG_ROOTVIEW);
        mainView.addOnRefreshNotify(new MainView.OnRefreshNotifyListener() {
            @Override
            public void doNotifyAction() {
                RLog.v("doNotifyAction parentType==" + parentType);
                // Redraws whichever adapter is attached when the notify arrives.
                if (getAdapter() != null) getAdapter().notifyDataSetChanged();
            }
        });
    }

    /*刷新数据*/
    void initRefreshAction() {
        String playKey = "";
        // The recommended row registers under its group id and supplier rows under the empty key.
        if (parentType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND) playKey = HobbiesManager.Recommed;
        MainView mainView = (MainView) AppUtil.getWindowTag(getContext(), R.id.TAG_ROOTVIEW);
        // With isLinkNet true the row requests again only if its last request did not succeed, so
        // rows that already loaded are left alone. With false the success flag is cleared and a
        // request is sent anyway, so the next true event will request again unless this one
        // succeeds.
        mainView.addOnRefreshRequestListener(playKey, new MainView.OnRefreshRequestListener() {
            @Override
            public void doOnRefreshAction(boolean isLinkNet) {
                if (isLinkNet) {
                    if (!mCustomChildAdapter.isSueecssRequetData()) {
                        if (tree != null)
                            ((MainPrestener) rxPresenter).doRequestAction(tree, parentType, mCustomChildAdapter);
                    }
                } else {
                    if (tree != null) {
                        mCustomChildAdapter.setSueecssRequetData(false);
                        ((MainPrestener) rxPresenter).doRequestAction(tree, parentType, mCustomChildAdapter);
                    }
                }
            }
        });
        /*延迟刷新数据*/
        AppUtil.postDelayedRefreshAction(true, this, new AppUtil.OnDelayFinishListener() {
            @Override
            public void onFinish() {
                // One extra request is scheduled through AppUtil when the row is set up, separate
                // from the refresh listener above.
                if (tree != null) ((MainPrestener) rxPresenter).doRequestAction(tree, parentType, mCustomChildAdapter);
            }
        });
    }

    /**
     * This always requests as the recommended row, whatever this row's parentType, into this row's
     * adapter.
     */
    public void refreshRecommendApp() {
        if (tree != null)
            ((MainPrestener) rxPresenter).doRequestAction(tree, CustomHomeAdapter.VIEW_TYPE_RECOMMEND, mCustomChildAdapter);
    }

    /*初始化子菜单事件*/
    private void initAppsEveryAction() {
        RLog.v("init Apps Every Action");
        // This HobbiesSort is shared by the adapter and the key listener below; its isSortMode
        // flag switches the row between normal focus and moving an app.
        hobbiesSort = new HobbiesSort();
        mCustomChildAdapter.setHobbiesSort(hobbiesSort);
        // One dialog per apps-row setup; its menu choice comes back through onSetMenuPosition.
        appOpreationDialog = new AppOpreationDialog(getContext());
        //检索已添加选项卡中的应用
        MainView mainView = (MainView) AppUtil.getWindowTag(getContext(), R.id.TAG_ROOTVIEW);
        // Every package event, whatever its optionType, re-compares the adapter's app list through
        // LocalAppManager; optionType is only logged.
        mainView.setOnPackageChangeListener(new MainView.OnPackageChangeListener() {
            @Override
            public synchronized void doPackageAction(String packageName, int optionType) {
                RLog.v("packageName-->" + packageName + "--type->" + optionType);
                if (mCustomChildAdapter != null) {
                    LocalAppManager.onResumeComPareAppList(mCustomChildAdapter);
                }
            }
        });
        // CustomHomeView stores itself under TAG_CUSTOMHOME in its own init, so it must be
        // inflated before this row is set up.
        CustomHomeView customHomeView = (CustomHomeView) AppUtil.getWindowTag(getContext(), R.id.TAG_CUSTOMHOME);
        // CustomHomeView keeps only the first listener it receives, so later apps rows do not
        // get key handling.
        customHomeView.setOnDispatchKeyListener(new CustomHomeView.OnDispatchKeyListener() {
            @Override
            public boolean onKeyAction(KeyEvent keyEvent) {
                // Key-up events are never consumed and go on to the normal dispatch; only key-down
                // and repeat events act here.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) return false;
                // Returning true makes CustomHomeView stop dispatch, so the grid never sees the
                // key.
                boolean isHandel = false;
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_MENU:
                        // In sort mode MENU is consumed. Outside it, the dialog opens only for a
                        // non-empty row while the selected home row is the apps row.
                        if (!hobbiesSort.isSortMode && getAdapter().getItemCount() > 0) {
                            // The check uses the home grid's selected row, not this row, so the
                            // dialog stays shut unless that row is the apps row.
                            int typeVal = customHomeView.getAdapter().getItemViewType(customHomeView.getCurrentSelectedPosition());
                            if (typeVal == CustomHomeAdapter.VIEW_TYPE_APPS) {
                                if (!appOpreationDialog.isShowing())
                                    appOpreationDialog.doShowAction(true, mCustomChildAdapter.isSystemApped());
                                // The manage button is hidden while the dialog is up; the dismiss
                                // listener below puts it back.
                                if (customHomeView.getHomeTopFixedView() != null)
                                    customHomeView.getHomeTopFixedView().setAppManageVisibility(false);
                            }
                        } else isHandel = true;
                        break;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_BACK:
                        // Leaving sort mode: BACK calls notifyMove with the position saved when
                        // sorting began, while ENTER and CENTER only redraw. Only BACK is
                        // consumed, so ENTER and CENTER still reach the grid.
                        if (hobbiesSort.isSortMode) {
                            hobbiesSort.isSortMode = false;
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
                                mCustomChildAdapter.notifyMove(false, true, startPosition);
                            else mCustomChildAdapter.notifyDataSetChanged();
                            // Also clears CustomHomeView's own sort flag, which the dismiss
                            // listener reads.
                            customHomeView.setAdapterItemViewAlpha(false);
                            if (customHomeView.getHomeTopFixedView() != null)
                                customHomeView.getHomeTopFixedView().setAppManageVisibility(true);
                            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) isHandel = true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (hobbiesSort.isSortMode) {
                            int keyCode = keyEvent.getKeyCode();
                            // The special-language setting swaps the blocked key: normally LEFT at
                            // position 0 is consumed, otherwise RIGHT at position 0. For example,
                            // focus 0 with LEFT in a normal language consumes the key and moves
                            // nothing.
                            boolean isSpecialLanguage = AppUtil.isSpecialLanguage(getContext());
                            if (!isSpecialLanguage) {
                                if (mCustomChildAdapter.getFocusedPosition() == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                                    isHandel = true; //禁止第一个焦点到最后一个
                            } else if (mCustomChildAdapter.getFocusedPosition() == 0 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                isHandel = true;
                            }
                            if (!isHandel) {
                                // RIGHT moves with isReverse true and LEFT with false. The key is
                                // not consumed, so the grid moves focus as well.
                                boolean isReverse = (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                                mCustomChildAdapter.notifyMove(isReverse, false, 0);
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Up and down are consumed during sorting, so focus cannot leave the row.
                        if (hobbiesSort.isSortMode) isHandel = true;
                        break;
                }
                return isHandel;
            }

            @Override
            public void onSetMenuPosition(int position) {
                switch (position) {
                    case CustomHomeView.POSITION_APPSOPREATION_OPEN:
                        // Open: if the focused app's package no longer exists, its item is removed
                        // and a toast is shown; otherwise the app is started. Every case reads the
                        // focused item as a LocalAppBean.
                        if (!LocalAppManager.isExistPkg(((LocalAppBean) mCustomChildAdapter.getObjectList().get(mCustomChildAdapter.getFocusedPosition())).getPackageName())) {
                            mCustomChildAdapter.removeSingleAction(mCustomChildAdapter.getFocusedPosition());
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.not_find_apps), Toast.LENGTH_LONG).show();
                        } else {
                            LocalAppManager.startNonPartyApplication(getContext(), customHomeView, ((LocalAppBean) mCustomChildAdapter.getObjectList().get(mCustomChildAdapter.getFocusedPosition())).getPackageName());
                        }
                        break;
                    case CustomHomeView.POSITION_APPSOPREATION_MOVE:
                        // Move: sort mode starts and the focused position is saved so that BACK
                        // can pass it to notifyMove.
                        if (!hobbiesSort.isSortMode) hobbiesSort.isSortMode = true;
                        startPosition = mCustomChildAdapter.getFocusedPosition();
                        getAdapter().notifyDataSetChanged();
                        customHomeView.setAdapterItemViewAlpha(true);
                        break;
                    case CustomHomeView.POSITION_APPSOPREATION_REMOVE:
                        // Remove only starts the uninstall; the list is not changed here.
                        LocalAppManager.uninstallApk(getContext(), ((LocalAppBean) mCustomChildAdapter.getObjectList().get(mCustomChildAdapter.getFocusedPosition())).getPackageName());
                        break;
                }
                // The dialog is closed after every choice, including a position that matches no
                // case.
                appOpreationDialog.doShowAction(false, false);
            }
        });
        appOpreationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The manage button returns only when not sorting and the selected row is still
                // the apps row.
                if (!customHomeView.getIsSortMode() && customHomeView.getAdapter().getItemViewType(
                        customHomeView.getCurrentSelectedPosition()) == CustomHomeAdapter.VIEW_TYPE_APPS) {
                    if (customHomeView.getHomeTopFixedView() != null) customHomeView.getHomeTopFixedView().setAppManageVisibility(true);
                }
            }
        });
    }

    /*排序管理类*/
    HobbiesSort hobbiesSort;
    /**
     * Set when a move starts and read when BACK ends sorting.
     */
    int startPosition;


}
