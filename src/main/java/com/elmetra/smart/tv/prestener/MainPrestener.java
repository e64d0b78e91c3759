/*
 * Loads data for home-screen rows. doDefaultRequestAction returns cached or bundled lists
 * synchronously, while doRequestAction starts the live load for a row type and feeds the row's
 * CustomChildAdapter. Network loads go through RequestApi callbacks, and successful supplier-item
 * and recommend results are written to SharedPreferencesUtils under the keys that
 * doDefaultRequestAction reads back. getHomeSuppliers stores a name under each supplier id and
 * adds missing supplier rows to the home adapter before calling its listener.
 */
package com.elmetra.smart.tv.prestener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.brineto.technical.open.utils.RLog;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.recommenderlib.domain.RecommendInfo;
import com.elmetra.recommenderlib.domain.RecommendInfoBean;
import com.elmetra.recommenderlib.domain.Suppliers;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.CustomChildAdapter;
import com.elmetra.smart.tv.adapter.CustomHomeAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.utils.SourceManager;

import java.util.ArrayList;
import java.util.List;

public class MainPrestener extends RxPresenter {
    public MainPrestener(RootView baseView) {
        super(baseView);
    }


    public interface OnCompeletedSuppliersListener {
        void onCompelted();
    }


    /**
     * Returns cached items for a row type without any network call, and never null. The apps row
     * always starts empty.
     */
    public List doDefaultRequestAction(View v, HomeTree treeInfo, int dispatcherType) {
        List list = null;
        if (dispatcherType == CustomHomeAdapter.VIEW_TYPE_APPS) {
            list = new ArrayList();
        } else {
            // Other row types read with an empty key and get no assets fallback.
            String key = "";
            switch (dispatcherType) {
                case CustomHomeAdapter.VIEW_TYPE_RECOMMEND:
                    key = "RECOMMEND";
                    break;
                case CustomHomeAdapter.VIEW_TYPE_OTHER:
                    // Supplier rows are cached per group id; for example, group 7 reads
                    // SUPPLIERITEM_7, the key that getHomeSupplierItems writes.
                    key = "SUPPLIERITEM_" + treeInfo.getGroupId();
                    break;
                case CustomHomeAdapter.VIEW_TYPE_WHATNEW:
                    // The what's-new key comes from the clicked view's tag, so v must not be null
                    // for this row type.
                    key = "WHATNEW_" + v.getTag();
                    break;
            }
            list = SharedPreferencesUtils.getList(key);
            // When nothing is cached, the same key is handed to AppUtil.readAssetsTxt, and the
            // returned text is parsed by getOtherList as the fallback list.
            if (list == null && (dispatcherType == CustomHomeAdapter.VIEW_TYPE_WHATNEW || dispatcherType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND
                    || dispatcherType == CustomHomeAdapter.VIEW_TYPE_OTHER)) {//没有缓存时读取assets中的默认数据
                String txtData = AppUtil.readAssetsTxt(key);
                list = SharedPreferencesUtils.getOtherList(txtData);
            }
            if (list == null) list = new ArrayList();
        }
        return list;
    }

    /**
     * Only the apps and source rows fill the adapter before this returns. Recommend and supplier
     * rows are filled later from request callbacks, and what's-new and setting rows have no case
     * here.
     */
    public void doRequestAction(final HomeTree treeInfo, int dispatcherType, final CustomChildAdapter childAdapter) {

        switch (dispatcherType) {
            case CustomHomeAdapter.VIEW_TYPE_RECOMMEND:
                getRecommendDataItems(childAdapter);
                break;
            case CustomHomeAdapter.VIEW_TYPE_APPS:
                // A cached APPS list is preferred over the installed-app query. Either way, the
                // items are appended to the adapter's existing list, then passed through
                // LocalAppManager.onResumeComPareAppList before the refresh.
                if (SharedPreferencesUtils.getList("APPS") != null) {
                    childAdapter.getObjectList().addAll(SharedPreferencesUtils.getList("APPS"));
                } else {
                    childAdapter.getObjectList().addAll(LocalAppManager.getInitialize().getInstalledApps());
                }
                LocalAppManager.onResumeComPareAppList(childAdapter);
                childAdapter.notifyDataSetChanged();
                break;
            case CustomHomeAdapter.VIEW_TYPE_OTHER:
                RLog.v("homeTree.getGroupId()>>" + treeInfo.getGroupId());
                getHomeSupplierItems(treeInfo.getGroupId(), childAdapter);
                break;
            case CustomHomeAdapter.VIEW_TYPE_SOURCE:
                // The returned instance is unused; the call precedes reading the static source
                // list.
                SourceManager.getInitialize();
                childAdapter.setObjectListAction(SourceManager.getSourceList());
                break;
        }
    }


    /**
     * Fetches the supplier list. On failure nothing changes and the listener is not called; on
     * success names are stored, new supplier rows are added, and the listener runs last.
     */
    public void getHomeSuppliers(final RecyclerView recyclerView, final OnCompeletedSuppliersListener listener) {
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_SUPPLIERS, null, null, null, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable e, List obs) {
                if (RequestApi.isRequestSuccessed(e, obs)) {
                    List<Suppliers> obList = obs;
                    boolean isModify = false;
                    for (Suppliers sup : obList) {
                        RLog.v("single.supplierid>>" + sup.supplierid + "--" + sup.name);

                        // Names containing music or 音乐 are stored with the video-on-demand string,
                        // and names containing sports or 运动 with the TV-on-demand string; all
                        // others keep their own name. Lowercasing makes the English match
                        // case-insensitive.
                        if (sup.name.toLowerCase().contains("music") || sup.name.toLowerCase().contains("音乐")) {
                            SharedPreferencesUtils.setParamSet(sup.supplierid, recyclerView.getContext().getResources().getString(R.string.hobbites_item_video_on_demand));
                        } else if (sup.name.toLowerCase().contains("sports") || sup.name.toLowerCase().contains("运动")) {
                            SharedPreferencesUtils.setParamSet(sup.supplierid, recyclerView.getContext().getResources().getString(R.string.hobbites_item_tv_on_demand));
                        } else {
                            SharedPreferencesUtils.setParamSet(sup.supplierid, sup.name);
                        }

                        // A supplier not yet known to HobbiesManager is registered, and an empty
                        // HomeTree is inserted two places before the end of the home list. For
                        // example, with 6 trees it goes to index 4, ahead of the last two rows.
                        // With fewer than two trees the index is negative and add throws.
                        if (!HobbiesManager.getInitialize().isExistHobb(sup.supplierid)) {
                            HobbiesManager.getInitialize().addSingleHobbie(sup.supplierid);
                            HomeTree newTree = new HomeTree();
                            newTree.setGroupId(sup.supplierid);
                            ((CustomHomeAdapter) recyclerView.getAdapter()).getHomeTrees().add(((CustomHomeAdapter) recyclerView.getAdapter()).getHomeTrees().size() - 2, newTree);
                            isModify = true;
                        }
                    }
                    ((CustomHomeAdapter) recyclerView.getAdapter()).setTitleRefresh();
                    if (isModify) recyclerView.getAdapter().notifyDataSetChanged();
                    HobbiesManager.getInitialize().comPareList(recyclerView, obList);
                    if (listener != null) listener.onCompelted();
                }
            }
        });
    }

    /**
     * Loads one supplier's programs. Only a successful, non-empty result reaches the adapter
     * through setObjectListAction, sets setSueecssRequetData(true), and is cached under
     * SUPPLIERITEM_ plus the id. Empty or failed results leave the adapter untouched.
     */
    void getHomeSupplierItems(final String supplierId, final CustomChildAdapter childAdapter) {
        RLog.v("getHomeSupplierItems>>>" + supplierId);
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_SUPPLIERITEMS, supplierId, null, null, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable e, List obs) {

                if (RequestApi.isRequestSuccessed(e, obs)) {
                    List<ProgBean> progBeans = obs;
                    RLog.v(supplierId + "--progBeanList size>>" + progBeans.size());
                    if (obs != null && progBeans.size() > 0) {
                        childAdapter.setSueecssRequetData(true);
                        childAdapter.setObjectListAction(progBeans);
                        SharedPreferencesUtils.putList("SUPPLIERITEM_" + supplierId, progBeans);
                    }
                }
            }
        });
    }


    /**
     * Unlike the other loaders, this one gives the raw what's-new response straight to the
     * caller's listener.
     */
    public void getWhatNewDataItems(RequestApi.onResponseListener listener) {
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_WHATNEW, null, null, null, listener);
    }


    /**
     * The first response element must be a RecommendInfoBean whose recommendInfo is a
     * RecommendInfo, and its jsonParam list must be non-empty for the adapter or cache to change.
     */
    public void getRecommendDataItems(final CustomChildAdapter childAdapter) {
        RequestApi.getInitialize().execActionApi(RequestApi.TYPE_RECOMMEND, null, null, null, new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable e, List obs) {
                if (RequestApi.isRequestSuccessed(e, obs)) {
                    if (obs.get(0) != null && ((RecommendInfo) ((RecommendInfoBean) obs.get(0)).recommendInfo).jsonParam != null && ((RecommendInfo) ((RecommendInfoBean) obs.get(0)).recommendInfo).jsonParam.size() > 0) {
                        childAdapter.setSueecssRequetData(true);
                        List<RecommendBeans> list = ((RecommendInfo) ((RecommendInfoBean) obs.get(0)).recommendInfo).jsonParam;
                        RLog.v("RecommendAppBeans list=" + list.size());
                        List<RecommendBeans> newList = new ArrayList<>();
                        int ins = 0;
                        // Installed packages are skipped, and at most 15 uninstalled ones are kept
                        // in their original order. For example, 20 uninstalled entries yield the
                        // first 15, and the loop breaks on the 16th.
                        for (RecommendBeans recommendAppBeans : list) {
                            if (LocalAppManager.isPkgInstalled(recommendAppBeans.packageName)) {
                                continue;
                            } else {
                                if (ins >= 15) break;
                                else newList.add(recommendAppBeans);
                                ins++;
                            }
                        }
                        childAdapter.setObjectListAction(newList);
                        // The filtered list is cached under the same key that
                        // doDefaultRequestAction reads for the recommended row.
                        SharedPreferencesUtils.putList("RECOMMEND", newList);
                    }
                }
            }
        });
    }

}
