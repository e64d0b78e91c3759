/*
 * Shows the TV home screen as a vertical list of rows built from a list of HomeTree groups. Row
 * kind comes mostly from position: a header first, then a special "what's new" row, then group
 * rows, and source and settings rows at the end. onCreateViewHolder picks one of three holder
 * classes from that kind, and onBindViewHolder fills it from the matching HomeTree. Bound holders
 * are also cached by position in holderMap, which the AppUtil helpers use to refresh titles and
 * change row transparency. The list is held by reference and is edited in place by setHomeTrees
 * and changeHomeTrees.
 */
package com.elmetra.smart.tv.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.brineto.technical.open.utils.RLog;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.smart.tv.widget.HomeTopFixedView;
import com.elmetra.smart.tv.widget.WhatNewLinearLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_SETTING = -1;//set View
    public static final int VIEW_TYPE_SPECIAL = 0; //特殊
    public static final int VIEW_TYPE_RECOMMEND = 1;
    public static final int VIEW_TYPE_APPS = 2;
    public static final int VIEW_TYPE_OTHER = 3;
    public static final int VIEW_TYPE_WHATNEW=4;
    public static final int VIEW_TYPE_TITLE=5;
    public static final int VIEW_TYPE_SOURCE=6;

    /**
     * Maps an adapter position to the first holder bound there. A holder bound later at the same
     * position does not replace it. The map is emptied only by changeHomeTrees.
     */
    HashMap<Integer,RecyclerView.ViewHolder> holderMap;
    List<HomeTree> homeTrees;
    Context mContext;
    LayoutInflater inflater;

    /**
     * The context must be an Activity, because its layout inflater is fetched through a cast. The
     * caller's list is kept as given.
     */
    public CustomHomeAdapter(Context context, List<HomeTree> trees) {
        this.homeTrees = trees;
        mContext = context;
        holderMap=new HashMap<>();
        inflater = ((Activity) context).getLayoutInflater();
    }

    public List<HomeTree> getHomeTrees() {
        return homeTrees;
    }

    /**
     * Replaces the contents of the existing list in place, so the caller's list object changes
     * too. If the adapter was built with a null list, the call does nothing and nothing is
     * notified. holderMap keeps its entries.
     */
    public void setHomeTrees(List homeTrees) {
        RLog.v("setHomeTrees");
        if (this.homeTrees != null) {
            this.homeTrees.clear();
            this.homeTrees.addAll(homeTrees);
            notifyDataSetChanged();
        }
    }

    public void changeHomeTrees() {
        // A HomeTree instance serves as the Comparator. Sorting moves groups to new positions, so
        // the position-keyed holder cache is emptied before the rebind.
        Collections.sort(homeTrees, new HomeTree());
        holderMap.clear();
        notifyDataSetChanged();
    }



    public void setTitleRefresh() {
        // Only positions that have been bound at least once are in holderMap, so AppUtil can only
        // reach those rows.
        AppUtil.setTitleRefresh(holderMap,getHomeTrees());
    }

    //设置透明度
    public void setItemViewsAlpha(boolean isSort) {
        AppUtil.setItemViewsAlpha(this,holderMap,isSort);
    }

    public void setOtherItemViewsAlpha(int currentSelect) {
        AppUtil.setOtherItemViewsAlpha(this,holderMap,currentSelect);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than SPECIAL and TITLE (RECOMMEND, APPS, OTHER, SOURCE, SETTING) gets
        // the shared other-item layout. The view type is passed on so NormalViewHolder can size
        // its list.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SPECIAL:
                holder = new SpecialViewHolder(inflater.inflate(R.layout.adapter_home_special_item, parent, false));
                break;
            case VIEW_TYPE_TITLE:
                holder = new TitleViewHolder(inflater.inflate(R.layout.adapter_home_title_item,parent,false));
                break;
            default:
                holder = new NormalViewHolder(viewType,inflater.inflate(R.layout.adapter_home_other_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Caches only the first holder seen for a position. Later binds of a recycled holder to
        // the same position leave the cache as it is.
        if(holderMap.get(position)==null){
            holderMap.put(position,holder);
        }

        HomeTree homeTree = homeTrees.get(position);


        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            int viewType = getItemViewType(position);
            RLog.v("position=" + position + "---getGroupId==" + homeTree.getGroupId());
            // The row title is the stored setting for the group id, not a field of the HomeTree
            // itself.
            normalViewHolder.mTvTitle.setText(SharedPreferencesUtils.getParamSet(homeTree.getGroupId()));
            normalViewHolder.mCustomChildView.setPlayList(homeTree, viewType);
            // Normal and special rows are bound at half opacity. The title row keeps its own
            // alpha.
            holder.itemView.setAlpha(0.5f);
        } else if (holder instanceof SpecialViewHolder) {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
            specialViewHolder.mTvWhatNew.setText(mContext.getResources().getString(R.string.home_title_new));
            holder.itemView.setAlpha(0.5f);
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.mHomeTopFixedView.reFreshTextClock();
        }
    }

    @Override
    public int getItemCount() {
        return homeTrees.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position checks run in order, so the earlier ones win. With 6 items: 0 is TITLE, 1 is
        // SPECIAL, 5 is SETTING, 4 is SOURCE, and 2 and 3 are decided by group id. With 3 items,
        // position 2 becomes SETTING and no SOURCE row exists. With 2 items, position 1 stays
        // SPECIAL.
        int viewType=-1;
        if(position==0){
            viewType=VIEW_TYPE_TITLE;
        }else if(position==1){
            viewType=VIEW_TYPE_SPECIAL;
        }else if(position==getItemCount()-1){
            viewType=VIEW_TYPE_SETTING;
        }else if(position==getItemCount()-2){
            viewType=CustomHomeAdapter.VIEW_TYPE_SOURCE;
        }else if(HobbiesManager.Recommed.equals(homeTrees.get(position).getGroupId())){
            viewType=VIEW_TYPE_RECOMMEND;
        }else if(HobbiesManager.Apps.equals(homeTrees.get(position).getGroupId())){
            viewType=VIEW_TYPE_APPS;
        }else{
            viewType=VIEW_TYPE_OTHER;
        }
        return viewType;
    }

    /**
     * Each new title holder posts an EVENT_TYPE_HOMETOPFIX event carrying its header view.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_top_fixed_view)
        HomeTopFixedView mHomeTopFixedView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The event is built after ButterKnife.bind, so it carries the bound header view
            // rather than null. It fires on creation, not on bind.
            EventBusUtil.sendEvent(new Event<HomeTopFixedView>(MainView.EVENT_TYPE_HOMETOPFIX,mHomeTopFixedView));
        }
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_home_special_source_list)
        public WhatNewLinearLayout mWhatNewLinearLayout;

        @BindView(R.id.adapter_home_special_whatnew_title)
        public TextView mTvWhatNew;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The margins are applied once, when the holder is created, and so persist across
            // every rebind of this holder.
            WidgetUtils.setViewMarginsParams(mContext,mWhatNewLinearLayout,0,0,0,0.0135,0,-0.044);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_home_other_item_title)
        public TextView mTvTitle;

        @BindView(R.id.adapter_home_other_item_list)
        public CustomChildView mCustomChildView;


        public NormalViewHolder(int viewType,View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Worked heights: SETTING gives 0.175, OTHER or WHATNEW gives 0.17, and RECOMMEND,
            // APPS and SOURCE keep 0.105. Holders are reused only within one view type, so a
            // height set at creation stays correct for that type.
            double itemHeight=0.105;
            if(viewType==VIEW_TYPE_SETTING){
                itemHeight=0.175;
            }else if(viewType==CustomHomeAdapter.VIEW_TYPE_OTHER||viewType==CustomHomeAdapter.VIEW_TYPE_WHATNEW){
                itemHeight=0.17;
            }
            WidgetUtils.setViewParams(mContext,mCustomChildView,0,itemHeight);
        }
    }
}
