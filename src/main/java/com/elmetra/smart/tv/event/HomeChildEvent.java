/*
 * Dispatches clicks on home-screen child items by row type. The view's integer tag gives the item
 * position, and the row type decides how singleObject is cast. A click launches an app, a store
 * page, a video, an input source or system settings, or shows a toast when the network is down.
 * getInitialize hands out one shared instance, which also keeps a VisionDialog that is built
 * lazily and reused after its first creation.
 */
package com.elmetra.smart.tv.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.dialog.VisionDialog;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.SourceBean;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.utils.NetworkUtils;

public class HomeChildEvent {

    static HomeChildEvent homeChildEvent;
    VisionDialog visionDialog;

    /**
     * Creates the instance on the first call while holding the class lock, and returns that same
     * instance on later calls.
     */
    public static HomeChildEvent getInitialize() {
        if (homeChildEvent == null)
            synchronized (HomeChildEvent.class) {
                homeChildEvent = new HomeChildEvent();
            }
        return homeChildEvent;
    }

    /**
     * The dialog is built with the context of the first call; later calls return it unchanged,
     * whatever context they pass.
     */
    public VisionDialog getVisionDialog(Context c) {
        if (visionDialog == null) {
            visionDialog = new VisionDialog(c);
        }
        return visionDialog;
    }
    final int CHILD_SETTING_HOBBIES = 0;

    public void onClick(View view, int parentType, Object singleObject, final CustomChildAdapter adapter) {
        RLog.v("id>>" + view.getId());

        final Context context = view.getContext();
        // The tag must be an Integer holding the item position; a null tag or a tag of another
        // type makes this cast throw.
        int position = (int) view.getTag();
        switch (parentType) {
            case CustomHomeAdapter.VIEW_TYPE_RECOMMEND:
                RecommendBeans recommend = (RecommendBeans) singleObject;
                // Position 0 of the recommend row always calls startShopping, whatever its bean
                // holds.
                if (position == 0) {
                    LocalAppManager.startShopping(context, view);
                } else {
                    // A bean with a cover URL launches its package if installed and otherwise goes
                    // through the package's URI launch. Without a cover, only the network check
                    // runs, and a toast appears if the network is off.
                    if (!TextUtils.isEmpty(recommend.coverUrl)) {
                        if (LocalAppManager.isPkgInstalled(recommend.packageName))
                            LocalAppManager.startNonPartyApplication(context, view, recommend.packageName);
                        else
                            LocalAppManager.startUriNonPartyApplication(context, view, recommend.packageName);
                    } else {
                        if (!NetworkUtils.isNetworkOpen(context)) {
                            Toast.makeText(context, context.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_WHATNEW:
                if (NetworkUtils.isNetworkOpen(context)) {
                    ProgBean progBeanWhatNew = (ProgBean) singleObject;
                    // Only the first supplier's element id is used to start the video, so the bean
                    // needs at least one supplier.
                    AppUtil.startVideo(context, progBeanWhatNew.suppliers.get(0).supplierelementid);
                } else {
                    Toast.makeText(context, context.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_APPS:
                LocalAppBean singleLocalApp = (LocalAppBean) singleObject;
                // If the package no longer exists, the item at this position is removed from the
                // row's adapter and a long toast is shown instead of a launch.
                if (LocalAppManager.isExistPkg(singleLocalApp.getPackageName()))
                    LocalAppManager.startNonPartyApplication(context, view, singleLocalApp.getPackageName());
                else {
                    adapter.removeSingleAction(position);
                    Toast.makeText(context, context.getResources().getString(R.string.not_find_apps), Toast.LENGTH_LONG).show();
                }

                break;
            case CustomHomeAdapter.VIEW_TYPE_OTHER:
                if (NetworkUtils.isNetworkOpen(context)) {
                    ProgBean progBean = (ProgBean) singleObject;
                    AppUtil.startVideo(context, progBean.suppliers.get(0).supplierelementid);
                } else {
                    Toast.makeText(context, context.getString(R.string.network_bad), Toast.LENGTH_SHORT).show();
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_SOURCE:
                final SourceBean sourceBean = (SourceBean) singleObject;
                // The player intent is started from a new background thread, with the source's id
                // as the inputSrc extra.
                new Thread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        Intent intent = new Intent("com.mstar.android.intent.action.START_TV_PLAYER");
                        intent.putExtra("inputSrc", sourceBean.getSourceId());
                        intent.addFlags(0x00002000);
                        context.startActivity(intent);
                    }
                }).start();
                break;
            // Search recommend items use the single supplier field's package name, not the
            // suppliers list that the video rows read.
            case CustomSearchAdapter.VIEW_TYPE_SEARCH_RECOMMEND:
                ProgBean recommend2 = (ProgBean) singleObject;
                if (LocalAppManager.isPkgInstalled(recommend2.supplier.packagename))
                    LocalAppManager.startNonPartyApplication(context, view, recommend2.supplier.packagename);
                else
                    LocalAppManager.startUriNonPartyApplication(context, view, recommend2.supplier.packagename);
                break;
            case CustomHomeAdapter.VIEW_TYPE_SETTING:
                // Any failure to start settings is caught, so the click then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // settings screen not available
                }

                break;
            // Any other row type is ignored.
            default:
                break;
        }
    }
}
