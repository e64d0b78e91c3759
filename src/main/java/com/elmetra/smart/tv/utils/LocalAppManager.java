/*
 * Wraps the Android PackageManager to look up installed packages, start them, open them in a fixed
 * store package and ask the system to uninstall them. getInstalledApps queries ACTION_MAIN
 * activities under the launcher and leanback-launcher categories. It skips this app and the store
 * package, drops names on the FilterSystemPackage list, places system apps before the rest and
 * then moves a few fixed packages to the front. A saved list under the key "APPS" in
 * SharedPreferencesUtils is kept in step: comPareSpList applies one add or remove, comPareAppList
 * drops uninstalled entries, and onResumeComPareAppList merges, prunes, refreshes and saves an
 * adapter's list. The static packageManager is filled lazily from CustomApplication's context and
 * is shared by most lookups.
 */
package com.elmetra.smart.tv.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.smart.tv.CustomApplication;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.constants.Constant;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.PackageAction;
import com.elmetra.smart.tv.widget.CustomHomeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LocalAppManager {
    /**
     * Store package name. startShopping and startUriNonPartyApplication target it, and
     * getCategoryLauncherList always leaves it out of the app list.
     */
    static final String APP_STORE_PKG = "cn.elmetra.tecon.vstoresubclient";
    /**
     * Set either by getInitialize or by getPackageManager, whichever runs first; both read it from
     * CustomApplication's context.
     */
    public static PackageManager packageManager;
    /**
     * getInstalledApps runs one query per entry in this order. An app found under both categories
     * is kept only once, through the shared hashMap.
     */
    final String[] categoryList = {Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER};

    public static LocalAppManager localAppManager;

    /**
     * get Initialize
     *
     * @return
     */
    public static LocalAppManager getInitialize() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that was waiting on the lock from building another instance.
        if (localAppManager == null) {
            synchronized (LocalAppManager.class) {
                if (localAppManager == null) {
                    // The field is assigned before the instance is published, because instance
                    // methods such as getAppDrawable read the field directly.
                    packageManager = CustomApplication.getContext().getPackageManager();
                    localAppManager = new LocalAppManager();
                }
            }
        }
        return localAppManager;
    }

    /**
     * get packageManager
     *
     * @return
     */
    public static PackageManager getPackageManager() {
        if (packageManager == null) {
            packageManager = CustomApplication.getContext().getPackageManager();
        }
        return packageManager;
    }

    /**
     * 是否安装
     *
     * @param pkgs
     * @return
     */
    public static boolean isPkgInstalled(String pkgs) {
        // Only NameNotFoundException turns this to false; any other exception from the lookup
        // propagates to the caller.
        boolean installed = true;
        try {
            getPackageManager().getPackageInfo(pkgs, 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 启动非党的App
     *
     * @param context
     * @param v
     * @param pkgName
     */
    public static void startNonPartyApplication(Context context, View v, String pkgName) {
        // Every exception is caught and dropped, so a launch that fails gives the caller no
        // signal.
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the system offers no launch entry for the package. The else branch
            // then falls back to the first MAIN activity that getClassName finds.
            Intent it = packageManager.getLaunchIntentForPackage(pkgName);
            if (it != null) {
                // NEW_TASK is set because the given context need not be an Activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else {
                // An empty string comes back when the package has no MAIN activity; the resolve
                // check below then decides whether anything is started.
                String activity_path = getClassName(pkgName);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(pkgName, activity_path);
                intent.setComponent(cn);
                // startActivity runs only when the explicit component resolves to an activity.
                if (intent.resolveActivityInfo(LocalAppManager.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {

        }
    }


    public static String getClassName(String pkgName) {
        String strClassName = "";
        // The intent carries no category, so any MAIN activity in the package matches, not only
        // launcher ones.
        Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
        resolveIntent.setPackage(pkgName);
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        RLog.v("resolveinfoList size>>" + resolveinfoList.size());
        Iterator<ResolveInfo> iter = resolveinfoList.iterator();
        // Only the first result is used, in whatever order queryIntentActivities returns them.
        ResolveInfo resolveinfo = iter.hasNext() ? iter.next() : null;
        if (resolveinfo != null) {
            strClassName = resolveinfo.activityInfo.name;
            // A null or empty activity name is normalised to "".
            if (TextUtils.isEmpty(strClassName)) {
                strClassName = "";
            }
        }
        return strClassName;
    }

    /**
     * 启动购物
     *
     * @param context
     * @param v
     */
    public static void startShopping(Context context, View v) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(APP_STORE_PKG);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            // Reached when the store package is not installed or has no launch activity.
            Toast.makeText(context, context.getString(R.string.install_public_store), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在应用商店中打开App详情
     *
     * @param context
     * @param v
     * @param pkgName
     */
    public static void startUriNonPartyApplication(Context context, View v, String pkgName) {
        try {
            // The market details URI is limited by setPackage to the store package. If that
            // package cannot handle it, startActivity throws and the catch shows the install
            // message.
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(APP_STORE_PKG);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.install_public_store), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 卸载应用
     *
     * @param context
     * @param packageName
     */
    public static void uninstallApk(Context context, String packageName) {
        // ACTION_DELETE with a "package:" URI hands the removal to the system uninstaller; this
        // method does not wait for the result.
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, uri);
        context.startActivity(intent);
    }

    /**
     * 获取单个App的包信息
     *
     * @param pkgName
     * @return
     */
    public LocalAppBean getSingleAppBean(String pkgName) {
        PackageInfo mPackageInfo;
        // Stays null when the package is not found, so callers must check for null, as
        // comPareSpList does.
        LocalAppBean singlePkg = null;
        try {
            mPackageInfo = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            singlePkg = new LocalAppBean();
            singlePkg.setAppName(mPackageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
            singlePkg.setPackageName(mPackageInfo.packageName);
            singlePkg.setVersionName(mPackageInfo.versionName);
            // The int version code becomes a string by concatenation, e.g. 42 becomes "42".
            singlePkg.setVersionCode(mPackageInfo.versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            RLog.v("getSingleAppBean msg>>" + e.getMessage());
        }
        return singlePkg;
    }


    /**
     * 获取Banner或图标, 获取失败返回null
     *
     * @param packageName
     * @return
     */
    public Object[] getAppDrawable(String packageName) {
        Drawable drawable = null;
        // Result layout: [0] is a Boolean banner flag and [1] is the Drawable or null. For
        // example, a banner found gives {true, banner}, no banner gives {false, icon}, and a
        // missing package gives {false, null}.
        Object[] objects = new Object[2];
        boolean isBanner = false;
        // On Lollipop and later the TV banner is tried first and the icon is used only when no
        // banner exists; older releases go straight to the icon.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                // loadBanner receives the static field, which the getPackageManager() call earlier
                // in the same expression has already filled.
                drawable = getPackageManager().getPackageInfo(packageName, 0).applicationInfo.loadBanner(packageManager);
                if (drawable == null) {
                    drawable = getPackageManager().getApplicationIcon(packageName);
                } else {
                    isBanner = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                drawable = getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        objects[0] = isBanner;
        objects[1] = drawable;
        return objects;
    }

    /**
     * 操作存储列表
     *
     * @param packageAction
     */
    @SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
    public static void comPareSpList(PackageAction packageAction) {
        // An added package appends a freshly read bean for it and saves. A removed one takes the
        // stored entry with that package name out and saves. Any other value changes nothing. An
        // addition does not look for an existing entry first.
        List<Object> appsList = SharedPreferencesUtils.getList("APPS");
        // getDoAction is matched against the CustomHomeView package-type constants.
        switch (packageAction.getDoAction()) {
            case CustomHomeView.PACKAGE_TYPE_ADD:
                LocalAppBean localAppBean = LocalAppManager.getInitialize().getSingleAppBean(packageAction.getPackageName());
                if (localAppBean != null) {
                    appsList.add(localAppBean);
                    SharedPreferencesUtils.putList("APPS", appsList);
                }
                break;
            case CustomHomeView.PACKAGE_TYPE_REMOVE:
                LocalAppBean localAppBeanLocal = null;
                // The loop keeps the last matching entry, so when duplicates exist one call
                // removes only one of them.
                for (Object bean : appsList) {
                    // Null entries are skipped. The cast expects every stored entry to be a
                    // LocalAppBean.
                    if (bean != null && packageAction.getPackageName().equals(((LocalAppBean) bean).getPackageName())) {
                        localAppBeanLocal = (LocalAppBean) bean;
                    }
                }
                if (localAppBeanLocal != null) {
                    RLog.v("Sp 存在相关应用 进行删除操作");
                    appsList.remove(localAppBeanLocal);
                    SharedPreferencesUtils.putList("APPS", appsList);
                }
                break;
        }
    }


    /**
     * 操作 列表
     *
     * @param arrayList
     * @param appName
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void comPareAppsList(List arrayList, String appName) {
        LocalAppBean localAppBeanLocal = null;
        for (Object bean : arrayList) {
            if (bean != null && appName.equals(((LocalAppBean) bean).getPackageName())) {
                localAppBeanLocal = (LocalAppBean) bean;
            }
        }

        if (localAppBeanLocal != null) {
            RLog.v("存在相关应用 进行删除操作");
            arrayList.remove(localAppBeanLocal);
        }
    }


    /**
     * 是否存在相应的包
     *
     * @param packageName
     * @return
     */
    public static boolean isExistPkg(String packageName) {
        boolean flag = false;
        try {
            // Only the lookup's exception marks the package as absent; the returned info is not
            // used.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            flag = true;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            flag = false;
        }
        return flag;
    }


    /**
     * 对比缓存列表
     *
     * @param appList
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void comPareAppList(List appList) {
        // Missing entries are collected first and removed afterwards, because removing inside the
        // for-each would throw ConcurrentModificationException.
        List goneList = new ArrayList();
        for (Object o : appList) {
            if (!isExistPkg(((LocalAppBean) o).getPackageName())) {
                goneList.add(o);
            }
        }
        RLog.v("goneList size>>" + goneList.size());
        // The list is written back only when at least one entry was removed.
        if (goneList.size() > 0) {
            for (Object gone : goneList) {
                RLog.v("pkgName>>" + ((LocalAppBean) gone).getPackageName());
                appList.remove(gone);
            }
            SharedPreferencesUtils.putList("APPS", appList);
        }

    }


    /**
     * 是否是系统应用
     *
     * @param pkgName
     * @return
     */
    public static boolean isSystemApp(String pkgName) {

        boolean isSystemApp = false;
        PackageInfo mPackageInfo;
        try {
            mPackageInfo = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            // Tests the FLAG_SYSTEM bit; a package that is not found counts as non-system.
            isSystemApp = (mPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? false : true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isSystemApp;
    }

    /**
     * 获取app lable
     *
     * @param pkgName
     * @return
     */
    public static String getAppLable(String pkgName) {
        String lable;
        try {
            PackageInfo mPackageInfo;
            mPackageInfo = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
            lable = mPackageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that is not found yields an empty label rather than null.
            lable = "";
        }
        return lable;
    }

    /**
     * Turns an implicit service action into an explicit intent, but only when exactly one service
     * answers it; zero or several matches return null. The copy keeps the action and adds the
     * resolved component, as Android requires for binding services from Lollipop on.
     */
    public static Intent createIntent(Context ctx, String action) throws Exception {
        Intent intent = new Intent(action);
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(intent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * For example, pkgName "a.b" against "a.bc;x;" checks ";a.bc;x;" for ";a.b;" and returns
     * false, so a prefix never counts as a match.
     */
    public static boolean getCategoryLauncher(String pkgName) {
        // Rebuilds the full installed list on every call and looks for the whole name among the
        // ';'-joined names.
        return (";" + getAppListStringBuffer()).contains(";" + pkgName + ";");
    }


    /**
     * Adds the launchable packages for one category to packageList and records each one in
     * hashMap, which getInstalledApps shares across its category passes. In compare mode it also
     * skips packages already shown by the adapter, so only new apps are returned.
     */
    void getCategoryLauncherList(boolean iscompareAdapterList, String categoryName,
                                 HashMap hashMap, List<LocalAppBean> packageList, CustomChildAdapter adapter) {
        List<LocalAppBean> sysList = new ArrayList<>(), unSysList = new ArrayList<>()
                , removeSysList = new ArrayList<>(), removeUnSysList = new ArrayList<>();
        // The adapter's package names joined with ';', e.g. "a;b;", used below for whole-name
        // matching.
        String adapterInstalleds = "";
        if (adapter != null) {
            for (Object o : adapter.getObjectList()) {
                adapterInstalleds += (((LocalAppBean) o).getPackageName() + ";");
            }
        }
        Intent mIntent = new Intent(Intent.ACTION_MAIN, null);
        mIntent.addCategory(categoryName);
        List<ResolveInfo> listAllApps = getPackageManager().queryIntentActivities(mIntent, 0);
        String[] blackPackage = FilterSystemPackage.FilterBlackPackage(CustomApplication.getContext());
        for (ResolveInfo appInfo : listAllApps) {
            String pkgName = appInfo.activityInfo.packageName;
            // This app and the store package are always skipped. In compare mode the leading ";"
            // turns "a;b;" into ";a;b;", so ";b;" matches only the exact name b.
            if (pkgName.equals(CustomApplication.getContext().getPackageName()) ||
                    (iscompareAdapterList ? (pkgName.equals(APP_STORE_PKG) ||
                                    (";" + adapterInstalleds).contains(";" + pkgName + ";"))
                            : ((pkgName.equals(APP_STORE_PKG))))) {
                continue;
            }

            // Skips a package seen earlier in this pass or in an earlier category pass.
            if (hashMap.get(pkgName) != null) {
                continue;
            }

            try {
                PackageInfo mPackageInfo = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                LocalAppBean singlePkg = new LocalAppBean();
                singlePkg.setAppName(mPackageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
                singlePkg.setPackageName(mPackageInfo.packageName);
                singlePkg.setVersionName(mPackageInfo.versionName);
                singlePkg.setVersionCode(mPackageInfo.versionCode + "");
                // flag is true for apps without FLAG_SYSTEM, so the if branch below handles system
                // apps and fills sysList.
                boolean flag = ((mPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
                if (!flag) {
                    // Both branches record the package in hashMap, so later passes skip it.
                    hashMap.put(pkgName, singlePkg);
                    sysList.add(singlePkg);
                } else {
                    unSysList.add(singlePkg);
                    hashMap.put(pkgName, singlePkg);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } //end for


        // A null or empty blacklist means no filtering.
        if (blackPackage != null && blackPackage.length > 0) {
            if (sysList.size() > 0) {
                for (LocalAppBean bean : sysList) {
                    for (String blacks : blackPackage) {
                        if (bean.getPackageName().equals(blacks)) {
                            removeSysList.add(bean);
                        }
                    }
                }
            }
            if (unSysList != null && unSysList.size() > 0) {
                for (LocalAppBean bean : unSysList) {
                    for (String blacks : blackPackage) {
                        if (bean.getPackageName().equals(blacks)) {
                            removeUnSysList.add(bean);
                        }
                    }
                }
            }
        }


        // System apps are appended before non-system ones, each group in query order. Because
        // packageList is shared, a later category's apps land after everything from earlier
        // passes.
        if (sysList.size() > 0) {
            if (removeSysList != null && removeSysList.size() > 0) {
                sysList.removeAll(removeSysList);
            }
            packageList.addAll(sysList);
        }
        if (unSysList.size() > 0) {
            if (removeUnSysList != null && removeUnSysList.size() > 0) {
                unSysList.removeAll(removeUnSysList);
            }
            packageList.addAll(unSysList);
        }

        // Runs on the whole shared list after each category pass, not only on this pass's
        // additions.
        doSwapList(packageList);
    }

    /**
     * One pass that swaps each listed package into a fixed slot: the media player constant to 0
     * and the next four constants to 1 through 4. A size guard skips any slot past the end. For
     * example, [A, B, M] with M the media player becomes [M, B, A] when i reaches 2.
     */
    void doSwapList(List<LocalAppBean> packageList) {
        for (int i = 0; i < packageList.size(); i++) {


            if (packageList.get(i).getPackageName().equals(Constant.PACKAGENAME_MEDIA_PLAYER)) {

                Collections.swap(packageList, 0, i);

            } else if (packageList.get(i).getPackageName().equals(Constant.PACKAGENAME_CHROME)) {
                if (packageList.size() > 1) {
                    Collections.swap(packageList, 1, i);
                }
            } else if (packageList.get(i).getPackageName().equals(Constant.PACKAGENAME_PUFFIN)) {
                if (packageList.size() > 2) {
                    Collections.swap(packageList, 2, i);
                }
            } else if (packageList.get(i).getPackageName().equals(Constant.PACKAGENAME_FASTCAST)) {
                if (packageList.size() > 3) {
                    Collections.swap(packageList, 3, i);
                }
            } else if (packageList.get(i).getPackageName().equals(Constant.PACKAGENAME_TV_CLEAN)) {
                if (packageList.size() > 4) {
                    Collections.swap(packageList, 4, i);

                }
            }


        }
    }

    /*获取已安装的启动器应用列表*/
    public synchronized List<LocalAppBean> getInstalledApps() {
        // Non-compare mode: every launchable app except those filtered out, with a fresh hashMap
        // on each call.
        List<LocalAppBean> packageList = new ArrayList<LocalAppBean>();
        HashMap hashMap = new HashMap();
        for (String s : categoryList) {
            getCategoryLauncherList(false, s, hashMap, packageList, null);
        }

        return packageList;
    }

    /**
     * Compare mode: returns only launchable apps that the adapter's list does not already contain.
     */
    public synchronized List<LocalAppBean> getInstalledApps(CustomChildAdapter adapter) {
        List<LocalAppBean> packageList = new ArrayList<LocalAppBean>();
        // The 30 is only the starting capacity; the map still grows as needed.
        HashMap hashMap = new HashMap(30);
        for (String s : categoryList) {
            getCategoryLauncherList(true, s, hashMap, packageList, adapter);
        }
        return packageList;
    }

    /**
     * Each package name is followed by ';', e.g. "a;b;". Each call runs a full rescan through
     * getInstalledApps, and the result is empty when nothing is found.
     */
    public static String getAppListStringBuffer() {
        List<LocalAppBean> localList = getInitialize().getInstalledApps();
        String stringBuffer = "";
        for (Object o : localList) {
            stringBuffer += (((LocalAppBean) o).getPackageName() + ";");
        }
        return stringBuffer;
    }

    /**
     * 对比应用列表信息 是否要刷新界面
     *
     * @param adapter
     */
    @SuppressWarnings("unchecked")
    public static void onResumeComPareAppList(CustomChildAdapter adapter) {
        // Three steps follow: add new apps, drop apps no longer installed, then drop duplicate
        // package names. The list is redrawn and saved only if a step changed it.
        boolean isChange = false;
        List list = getInitialize().getInstalledApps(adapter);
        RLog.v("list size>>" + list.size() + "--adapter list size>>" + adapter.getObjectList().size());
        if (adapter != null && list.size() > 0) {
            // The new apps are added straight into the list returned by getObjectList.
            adapter.getObjectList().addAll(list);
            isChange = true;
        }


        // A second full scan gives the current installed names to test against.
        String localAppsList = getAppListStringBuffer();
        // Iterates over a copy so that removing from the adapter's list inside the loop is
        // allowed.
        List newList = new ArrayList();
        newList.addAll(adapter.getObjectList());
        for (Object o : newList) {
            // Whole-name match against the ';'-joined list, the same way getCategoryLauncher does
            // it.
            if (!(";" + localAppsList).contains(";" + ((LocalAppBean) o).getPackageName() + ";")) {
                RLog.v("del pkgName==" + ((LocalAppBean) o).getPackageName());
                adapter.getObjectList().remove(o);
                isChange = true;
            }
        }
        HashMap<String, Object> localAppBeanHashMap = new HashMap<>();
        List adapterList = new ArrayList();
        adapterList.addAll(adapter.getObjectList());
        // The first entry for each package name is kept in the map, and later ones are removed.
        // For example, [a, b, a2] with a2 also named a leaves [a, b].
        for (int i = 0; i < adapterList.size(); i++) {
            if (localAppBeanHashMap.get(((LocalAppBean) adapterList.get(i)).getPackageName()) == null) {
                localAppBeanHashMap.put(((LocalAppBean) adapterList.get(i)).getPackageName(), adapterList.get(i));
            } else {
                if (adapter.getObjectList().contains(adapterList.get(i))) {
                    isChange = true;
                    adapter.getObjectList().remove(adapterList.get(i));

                }
            }
        }

        // Redraws and saves the adapter's list under "APPS" only when a step above changed it.
        if (isChange) {
            adapter.notifyDataSetChanged();

            SharedPreferencesUtils.putList("APPS", adapter.getObjectList());
        }
    }

}
