/*
 * Adapter for a TV grid of home categories that the user can reorder with the remote. onKeyDown is
 * the entry point: Enter or center toggles a sort mode and records the focused row as the start,
 * Up and Down then swap the focused item with its neighbour, and Back leaves sort mode and moves
 * the item back to its start slot. The focus listener set in onBindViewHolder keeps
 * focusedPosition current, and the moves depend on it. getHobbiesValue turns the final order into
 * a SEPARATOR-joined string of group ids.
 */
package com.elmetra.smart.tv.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.Constant;
import com.elmetra.smart.tv.entity.HobbiesSort;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.utils.AnimationUtils;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.view.HobbiesView;
import com.elmetra.smart.tv.widget.CustomRelView;
import com.elmetra.smart.tv.widget.HobbiesGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HobbiesAdapter extends RecyclerView.Adapter<HobbiesAdapter.ViewHolder> {

    /**
     * Index of the row that last gained focus; notifyMove treats it as the item to move.
     */
    int focusedPosition;
    int startPosition;// 开始移动位置
    /**
     * Brightness offset passed to AppUtil.changeLight for rows that are not focused while sort
     * mode is on; 0 restores normal light.
     */
    final int darkLight = -55;

    Context mContext;
    LayoutInflater inflater;
    HobbiesSort hobbiesSort;
    HobbiesGridView hobbiesGridView;
    HobbiesView hobbiesView;

    List<HomeTree> homeTrees;     //普通分类
    /**
     * Group ids joined by ";", rebuilt during binding and, in list order, by getHobbiesValue.
     */
    String hobbiesValue = "";     //拼装的value名称


    public HobbiesAdapter(Context context, RecyclerView hobbiesGridView) {
        this.mContext = context;
        // The view passed in must be a HobbiesGridView and the context an Activity, or these casts
        // fail.
        this.hobbiesGridView = (HobbiesGridView) hobbiesGridView;
        this.inflater = ((Activity) mContext).getLayoutInflater();
        this.homeTrees = new ArrayList<>();
        this.hobbiesSort = new HobbiesSort();
        // Root view read from the window tag; onKeyDown tells it whether Back may finish the
        // screen.
        this.hobbiesView = (HobbiesView) AppUtil.getWindowTag(mContext, R.id.TAG_ROOTVIEW);
    }

    public String getHobbiesValue() {
        // Rebuilt in list order here, since the grid binds its rows in the order its layout takes.
        for (int i = 0; i < homeTrees.size(); i++) {
            setHobbiesValue(homeTrees.get(i), i);
        }
        return hobbiesValue;
    }

    public List<HomeTree> getHomeTrees() {
        return homeTrees;
    }

    /**
     * 设置分类数据
     */
    public void setHobbiesHomeTrees(List datas) {
        if (homeTrees != null) {
            homeTrees.clear();
            // Items are copied into the adapter's own list, so later changes to datas are not seen
            // here.
            homeTrees.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_hobbies_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HomeTree homeTree = homeTrees.get(position);
        setHobbiesValue(homeTree, position);
        // The stored position is one-based: the row at index 0 gets 1.
        homeTree.setPositon(position + 1);            //从1开始
        holder.mTvPosition.setText(position + "");
        holder.mTvTitle.setText(SharedPreferencesUtils.getParamSet(homeTree.getGroupId()));
        //设置图标
        HobbiesManager.getInitialize().setIcon(holder, homeTree);
        // Every row is dimmed while sort mode is on; the focus listener then lights the focused
        // one.
        AppUtil.changeLight(holder.mIvBg, hobbiesSort.isSortMode ? darkLight : 0);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // position is the value captured at bind time; moves call
                    // notifyDataSetChanged, which rebinds the rows so the captured index matches
                    // the list again.
                    focusedPosition = position;
                }
                if (hobbiesSort.isSortMode) {
                    AppUtil.changeLight(holder.mIvBg, hasFocus ? 0 : darkLight);
                }
                // The first row never shows an up arrow and the last never shows a down arrow;
                // other rows show them only when focused in sort mode, and are INVISIBLE otherwise
                // so the layout keeps their space.
                holder.mTvUpArrow.setVisibility(position == 0 ? View.GONE :
                        (hobbiesSort.isSortMode && hasFocus ? View.VISIBLE : View.INVISIBLE));
                holder.mTvDownArrow.setVisibility(position == getItemCount() - 1 ? View.GONE :
                        (hobbiesSort.isSortMode && hasFocus ? View.VISIBLE : View.INVISIBLE));
                if (hasFocus) {
                    AnimationUtils.startScaleAnimation(holder.itemView, Constant.ITEM_CHANGE_BIG_VALUE);
                } else {
                    holder.itemView.clearAnimation();
                }
            }
        });
    }

    /**
     * 设置拼装的id名称value
     */
    void setHobbiesValue(HomeTree homeTree, int position) {
        // Index 0 starts a new string, so a full pass from 0 upward rebuilds it instead of
        // appending to the old value.
        if (position == 0) {
            hobbiesValue = "";
        }
        // Every branch adds SEPARATOR only when the string is already non-empty, then the id; for
        // group ids a, b, c bound at 0, 1, 2 the result is a, b and c joined by SEPARATOR, with
        // none leading.
        if (HobbiesManager.Recommed.equals(homeTree.getGroupId())) {
            hobbiesValue = TextUtils.isEmpty(hobbiesValue) ? hobbiesValue : hobbiesValue + HobbiesManager.SEPARATOR;
            hobbiesValue = hobbiesValue + HobbiesManager.Recommed;
        } else if (HobbiesManager.Apps.equals(homeTree.getGroupId())) {
            hobbiesValue = TextUtils.isEmpty(hobbiesValue) ? hobbiesValue : hobbiesValue + HobbiesManager.SEPARATOR;
            hobbiesValue = hobbiesValue + HobbiesManager.Apps;
        } else {                                                             //保存普通的id
            hobbiesValue = TextUtils.isEmpty(hobbiesValue) ? hobbiesValue : hobbiesValue + HobbiesManager.SEPARATOR;
            hobbiesValue = hobbiesValue + homeTree.getGroupId();
        }
    }

    /**
     * 通知移动
     */
    @SuppressLint("RestrictedApi")
    public void notifyMove(boolean isDown, boolean isKEYCODE_BACK) {
        if (isKEYCODE_BACK) {    //判断返回键等于回到至开始未移动的位置
            // Moves the item at the focused position back into startPosition, which shifts the
            // items it passed back by one, then scrolls so that slot is visible.
            if (startPosition != focusedPosition) {
                // Example: start 1, list A B C D, with B moved down twice to index 3 giving A C D
                // B; remove(3) takes B and add(1, B) restores A B C D.
                getHomeTrees().add(startPosition, getHomeTrees().remove(focusedPosition));
                notifyDataSetChanged();
                hobbiesGridView.scrollToPosition(startPosition);
            } else {
                // Nothing moved, so only a rebind is needed to restore normal lighting and hide
                // the arrows.
                notifyDataSetChanged();
            }
        } else {
            int position = isDown ? focusedPosition + 1 : focusedPosition - 1;
            // Moves past either end are ignored: up at index 0 gives -1 and down at the last index
            // gives getItemCount(), and both return without change.
            if (position < 0 || position > getItemCount() - 1) {
                return;
            }
            // This is an adjacent swap, so repeated presses walk the item one slot at a time.
            Collections.swap(getHomeTrees(), focusedPosition, position);        //当前位置与移动后的交换
            notifyDataSetChanged();
        }
    }

    /**
     * 改变移动模式
     */
    public void onKeyDown(int KEYCODE) {
        switch (KEYCODE) {
            case KeyEvent.KEYCODE_BACK:
                //禁止结束当前的activity; 恢复通知模式
                hobbiesView.setCanFinish(!hobbiesSort.isSortMode);
                if (hobbiesSort.isSortMode) {
                    hobbiesSort.isSortMode = false;
                    // Sort mode is cleared before the move, so the rebind draws the rows in normal
                    // light; isDown does not matter on this path.
                    notifyMove(false, true);
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!hobbiesSort.isSortMode) {
                    this.startPosition = focusedPosition;            //保存开始位置 如果不移位置，返回时为当前开始置
                    hobbiesSort.isSortMode = true;
                } else {
                    // A second Enter keeps the new order and just leaves sort mode.
                    hobbiesSort.isSortMode = false;
                }
                // Rebinds every row so the dimming and arrows follow the new mode.
                notifyDataSetChanged();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (hobbiesSort.isSortMode) {
                    notifyMove(false, false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (hobbiesSort.isSortMode) {
                    notifyMove(true, false);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return homeTrees.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_hobbies_item_rel)
        public CustomRelView mRel;
        @BindView(R.id.adapter_hobbies_item_title)
        public TextView mTvTitle;
        @BindView(R.id.adapter_hobbies_item_position)
        public TextView mTvPosition;
        @BindView(R.id.adapter_hobbies_item_icon)
        public ImageView mTvIcon;
        @BindView(R.id.adapter_hobbies_item_bg)
        public ImageView mIvBg;
        @BindView(R.id.adapter_hobbies_item_up)
        public TextView mTvUpArrow;
        @BindView(R.id.adapter_hobbies_item_down)
        public TextView mTvDownArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the row container's size and the position label's margins from these ratio
            // values using WidgetUtils.
            WidgetUtils.setViewParams(mContext, mRel, 0.635, 0.0635);
            WidgetUtils.setViewMarginsParams(mContext, mTvPosition, 0, 0, 0.04, 0, 0, 0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }
}
