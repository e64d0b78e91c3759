/*
 * Shows search results as rows, with a search box at position 0 and one row per result group after
 * it. Each group row shows a title, plus a horizontal child list sized by content type.
 * setObjectListAction replaces all groups. setObjectMoreListAction merges extra pages through
 * AppUtil and refreshes the holders cached in map. A child-selection listener in each row asks for
 * the next page through OnLoadMoreData when focus reaches the end of a full page of 20.
 */
package com.elmetra.smart.tv.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v17.leanback.widget.OnChildSelectedListener;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.ProgsBean;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.view.SearchView;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.smart.tv.widget.CustomSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomSearchAdapter extends RecyclerView.Adapter<CustomSearchAdapter.ViewHolder> {
    /**
     * Type of the search box row at position 0. Its holder has no title or child list.
     */
    public static final int VIEW_TYPE_SPECIAL = 5; //特殊
    /**
     * Passed to CustomChildView for app rows in place of CustomHomeAdapter.VIEW_TYPE_OTHER.
     */
    public static final int VIEW_TYPE_SEARCH_RECOMMEND = 99; //

    public static final String TYPE_APPS = "APP";
    public static final String TYPE_VIDEO = "VIDEO";
    public static final String TYPE_YOUTUBE = "YOUTUBE";

    final int VIEW_TYPE_LAST = -1;

    HashMap<Integer, ViewHolder> map;
    /**
     * Row i+1 shows objectList element i. Elements are cast to ProgsBean when bound.
     */
    List<Object> objectList;
    HashMap<String, ProgsBean<List<ProgBean>>> progsBeanHashMap;
    Context mContext;
    LayoutInflater inflater;

    public CustomSearchAdapter(Context context) {
        this.mContext = context;
        inflater = ((Activity) context).getLayoutInflater();
        map = new HashMap<>();
        objectList = new ArrayList<>();
        progsBeanHashMap = new HashMap<>();
    }

    /**
     * An empty reList is ignored entirely: the old rows stay and the search view's error state is
     * not touched. Otherwise mLastsSize is reset so paging can fire again, and map is cleared so
     * every row reloads its child list.
     */
    public void setObjectListAction(List reList, boolean isSearch, boolean isLoadMore) {
        //筛选空数据进行过滤
        if (reList.size() > 0) {
            mLastsSize = 0;
            this.mIsLoadMore = isLoadMore;
            map.clear();
            objectList.clear();
            objectList.addAll(reList);
            AppUtil.compareList(reList, objectList, progsBeanHashMap);
            if (isSearch) {
                //判断数据内容是否存在，不存在显示相应的提示字符
                SearchView searchView = (SearchView) AppUtil.getWindowTag(mContext, R.id.TAG_ROOTVIEW);
                // The emptiness flag is read after AppUtil.compareList, which receives objectList.
                // The SearchView is fetched from a window tag, not held by the adapter.
                searchView.isErrorContent(objectList.size() > 0 ? false : true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Child-list item count at the time of the last load-more request. One field is shared by all
     * rows, so it blocks a repeat request for the same count in any row.
     */
    private int mLastsSize=0;
    /**
     * Leaves objectList and map unchanged. Merging and redraw go through AppUtil, so only rows
     * whose holders are in map are refreshed. An empty list is ignored.
     */
    public void setObjectMoreListAction(List reList, boolean isLoadMore) {
        if (reList.size() > 0) {
            this.mIsLoadMore = isLoadMore;
            AppUtil.compareMoreList(reList, progsBeanHashMap);
            AppUtil.loadMoreNotify(map);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int adapterItem = R.layout.adapter_home_other_item;
        if (viewType == VIEW_TYPE_SPECIAL) {
            adapterItem = R.layout.view_search;
        }
        return new ViewHolder(viewType, inflater.inflate(adapterItem, parent, false));
    }


    private onSeacherListener mOnSeacherListener=null;
    public void setOnSeacherListener(onSeacherListener onSeacherListener){
        mOnSeacherListener=onSeacherListener;
    }

    private boolean mIsLoadMore=false;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if(position!=0) {
            // Data rows are shifted by one for the search box. For example, position 3 shows
            // objectList element 2.
            ProgsBean<List<ProgBean>> progsBean = (ProgsBean<List<ProgBean>>) objectList.get(position - 1);

            if (progsBean.contenttype.equals(TYPE_YOUTUBE)) {
                holder.mTvTitle.setText(R.string.trending_tod);
            } else if (progsBean.contenttype.equals(TYPE_VIDEO)) {
                if(0<progsBean.records) {
                    // A positive record count is appended in parentheses. For example, 42 records
                    // gives the video title followed by "(42)"; zero or fewer shows the bare
                    // title.
                    holder.mTvTitle.setText(mContext.getString(R.string.seacher_title_video) + "(" + progsBean.records + ")");
                }else{
                    holder.mTvTitle.setText(mContext.getString(R.string.seacher_title_video));
                }
            } else if (progsBean.contenttype.equals(TYPE_APPS)) {
                if(0<progsBean.records) {
                    holder.mTvTitle.setText(mContext.getString(R.string.home_title_app) + "(" + progsBean.records + ")");
                }else{
                    holder.mTvTitle.setText(mContext.getString(R.string.home_title_app));
                }
            }
            // Heights traced: an app row is 0.125 and any other row is 0.17. The last row adds
            // 0.01, so a final video row gets 0.18.
            double lastRowExtraHeight = 0;
            if (getItemViewType(position) == VIEW_TYPE_LAST) {
                lastRowExtraHeight = 0.01;
            }
            WidgetUtils.setViewParams(mContext, holder.mCustomChildView, 0,
                    (TYPE_APPS.equals(progsBean.contenttype.toUpperCase())?0.125:0.17)+ lastRowExtraHeight);
            // The map is keyed by data index. A holder gets the index's child list when it is
            // bound there, whole: pages loaded later are already in progsBean.prog.
            if (map.get(position - 1) != holder) {
                holder.mCustomChildView.setSearchList(progsBean.prog, TYPE_APPS.equals(progsBean.contenttype.toUpperCase())?VIEW_TYPE_SEARCH_RECOMMEND:CustomHomeAdapter.VIEW_TYPE_OTHER,false);
                map.put(position - 1, holder);
            }
        }else{
            // The listener is set again on each bind of row 0. It reads mOnSeacherListener only
            // when a search happens, so setOnSeacherListener may be called after binding.
            holder.mCustonSearchView.setOnSeacherListener(new CustomSearchView.onSeacherListener() {
                @Override
                public void seacher(String seacherValue) {
                    mOnSeacherListener.seacher(seacherValue);
                }
            });
        }
    }

    private OnLoadMoreData mOnLoadMoreData=null;
    public void setOnLoadMoreData(OnLoadMoreData onLoadMoreData){
        mOnLoadMoreData=onLoadMoreData;
    }

    @Override
    public int getItemCount() {
        // The extra row is the search box, so an empty result list still shows one row.
        return objectList.size()+1;
    }

    /**
     * When there is data, the last row (position == size) is VIEW_TYPE_LAST. Other data rows use the base
     * type 0.
     */
    @Override
    public int getItemViewType(int position) {
        // Example with 3 groups: 0 is the search box, 1 and 2 use type 0, and 3 is VIEW_TYPE_LAST.
        if(position==0){
            return VIEW_TYPE_SPECIAL;
        }else if(objectList.size()>0&&position==objectList.size()){
            return VIEW_TYPE_LAST;
        }
        return super.getItemViewType(position);
    }

    public interface onSeacherListener{
        void seacher(String seacherValue);
    }
    public interface OnLoadMoreData{
        void LastItemFocus();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_home_other_item_title)
        TextView mTvTitle;

        @BindView(R.id.adapter_home_other_item_list)
        public CustomChildView mCustomChildView;
        CustomSearchView mCustonSearchView;

        @SuppressLint("RestrictedApi")
        public ViewHolder(int viewType, View itemView) {
            super(itemView);
            if (viewType != VIEW_TYPE_SPECIAL) {
                ButterKnife.bind(this, itemView);
                // Example: with 40 children, focus on index 39 requests more once and sets
                // mLastsSize to 40. Further focus there does nothing until the count changes, for
                // instance to 60, or a new result set resets mLastsSize. A count of 35 never
                // triggers.
                mCustomChildView.setOnChildSelectedListener(new OnChildSelectedListener() {
                    @Override
                    public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                        if(position==mCustomChildView.getAdapter().getItemCount() - 1
                                && mCustomChildView.getAdapter().getItemCount()%20==0) {
                            Log.e("elmetra","onChildSelected position=="+position+"----"+mCustomChildView.getAdapter().getItemCount());
                            if(mCustomChildView.getAdapter().getItemCount()%20==0) {
                                if (mLastsSize <= 0 || mLastsSize != mCustomChildView.getAdapter().getItemCount()) {
                                    // Requires setOnLoadMoreData to have been called before a row
                                    // reaches a full last page.
                                    mOnLoadMoreData.LastItemFocus();
                                    mLastsSize=mCustomChildView.getAdapter().getItemCount();
                                }
                            }else{
                                mOnLoadMoreData.LastItemFocus();
                                mLastsSize=mCustomChildView.getAdapter().getItemCount();
                            }
                        }
                    }
                });
            } else {
                // This branch skips ButterKnife.bind, so mTvTitle and mCustomChildView stay null
                // in the search box holder.
                mCustonSearchView = itemView.findViewById(R.id.custom_search_view);
            }
        }
    }


}
