package com.elmetra.smart.tv.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.recommenderlib.util.CommonUtil;
import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.adapter.CustomSearchAdapter;
import com.elmetra.smart.tv.entity.HomeTree;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the launcher's screens.
 */
public class AppUtil {
    /** Delay of a row's first refresh after it is built, and of a refresh after a reload. */
    static final long FIRST_REFRESH_DELAY = 3000;
    static final long REFRESH_DELAY = 500;
    /** Alpha of the rows that can't be used while the apps row is being sorted. */
    static final float SORT_DIM_ALPHA = 0.2f;
    static final float ROW_ALPHA = 0.5f;

    public interface OnDelayFinishListener {
        void onFinish();
    }

    /** What a view of this screen stored on the window's decor view under key. */
    public static Object getWindowTag(Context context, int key) {
        return ((Activity) context).getWindow().getDecorView().getTag(key);
    }

    public static WindowManager.LayoutParams getWindowParams(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return params;
    }

    public static boolean isLauncherBackgroundExists() {
        File file = new File("system/menu_config_xml/elmetra_launcher_bg.jpg");
        return file.exists() && file.canRead();
    }

    /** The date format chosen in the system settings, or null when none is. */
    public static String getDateFormate(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** True for a right-to-left language, where rows run the other way. */
    public static boolean isSpecialLanguage(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getDeviceMacAddress() {
        return CommonUtil.getDeviceMacAddress();
    }

    /** The drawable ids of an array resource. */
    public static int[] getDrawables(int arrayId) {
        TypedArray array = CustomApplication.getContext().getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    /** Brightens (positive) or darkens (negative) an image; 0 shows it as it is. */
    public static void changeLight(ImageView imageView, int brightness) {
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /** Runs the listener on the view's thread after a delay: a longer one for a first refresh. */
    public static void postDelayedRefreshAction(boolean isFirst, View view, final OnDelayFinishListener listener) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        }, isFirst ? FIRST_REFRESH_DELAY : REFRESH_DELAY);
    }

    /** The default row data bundled as assets/KEY.txt, or "" when there is none. */
    public static String readAssetsTxt(String key) {
        return PullUtils.getInstance().readFromAssets(key + ".txt");
    }

    /** Plays a supplier's video by its element id in the video app that handles it. */
    public static void startVideo(Context context, String supplierElementId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + supplierElementId));
        intent.putExtra("force_fullscreen", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.install_public_store), Toast.LENGTH_SHORT).show();
        }
    }

    /** Sets each shown row's title from its group id. */
    public static void setTitleRefresh(HashMap<Integer, RecyclerView.ViewHolder> holderMap, List<HomeTree> homeTrees) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : holderMap.entrySet()) {
            if (entry.getValue() instanceof CustomHomeAdapter.NormalViewHolder && entry.getKey() < homeTrees.size()) {
                ((CustomHomeAdapter.NormalViewHolder) entry.getValue()).mTvTitle.setText(
                        SharedPreferencesUtils.getParamSet(homeTrees.get(entry.getKey()).getGroupId()));
            }
        }
    }

    /**
     * While the apps row is sorted the other rows fade; afterwards they return. The map keeps the
     * positions of rows that have since gone; those are passed over.
     */
    public static void setItemViewsAlpha(CustomHomeAdapter adapter, HashMap<Integer, RecyclerView.ViewHolder> holderMap, boolean isSort) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : holderMap.entrySet()) {
            if (entry.getKey() >= adapter.getItemCount()) {
                continue;
            }
            int type = adapter.getItemViewType(entry.getKey());
            if (type == CustomHomeAdapter.VIEW_TYPE_APPS) {
                entry.getValue().itemView.setAlpha(1f);
            } else if (type != CustomHomeAdapter.VIEW_TYPE_TITLE) {
                entry.getValue().itemView.setAlpha(isSort ? SORT_DIM_ALPHA : ROW_ALPHA);
            }
        }
    }

    /** The selected row shows in full, the others half; the title row keeps its alpha. */
    public static void setOtherItemViewsAlpha(CustomHomeAdapter adapter, HashMap<Integer, RecyclerView.ViewHolder> holderMap, int currentSelect) {
        for (Map.Entry<Integer, RecyclerView.ViewHolder> entry : holderMap.entrySet()) {
            if (entry.getKey() < adapter.getItemCount() && adapter.getItemViewType(entry.getKey()) != CustomHomeAdapter.VIEW_TYPE_TITLE) {
                entry.getValue().itemView.setAlpha(entry.getKey() == currentSelect ? 1f : ROW_ALPHA);
            }
        }
    }

    /**
     * Drops the result groups that hold no items from objectList and keeps each remaining group
     * under its content type, so later pages can be added to it.
     */
    public static void compareList(List reList, List<Object> objectList, HashMap<String, ProgsBean<List<ProgBean>>> groups) {
        groups.clear();
        Iterator<Object> it = objectList.iterator();
        while (it.hasNext()) {
            ProgsBean<List<ProgBean>> group = (ProgsBean<List<ProgBean>>) it.next();
            if (group == null || group.prog == null || group.prog.isEmpty()) {
                it.remove();
            } else {
                groups.put(group.contenttype, group);
            }
        }
    }

    /** Appends a further page of each group to the group already shown. */
    public static void compareMoreList(List reList, HashMap<String, ProgsBean<List<ProgBean>>> groups) {
        for (Object o : reList) {
            ProgsBean<List<ProgBean>> page = (ProgsBean<List<ProgBean>>) o;
            ProgsBean<List<ProgBean>> shown = groups.get(page.contenttype);
            if (shown != null && page.prog != null) {
                shown.prog.addAll(page.prog);
            }
        }
    }

    /** Redraws the rows whose groups grew. */
    public static void loadMoreNotify(HashMap<Integer, CustomSearchAdapter.ViewHolder> map) {
        for (CustomSearchAdapter.ViewHolder holder : map.values()) {
            if (holder.mCustomChildView != null && holder.mCustomChildView.getAdapter() != null) {
                holder.mCustomChildView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** The name of this launcher's version, "" if the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void jumpPage(Context context, Class<?> page) {
        context.startActivity(new Intent(context, page));
    }
}
