/*
 * RecyclerView adapter for one horizontal row of the TV home or search screen, where parentType
 * selects the layout, item count, binding and focus behaviour for every item. Callers set
 * parentType through setCurrentType before holders are created, because onCreateViewHolder and the
 * ViewHolder constructor both read it. objectList is the caller's own list, held by reference and
 * edited in place. When an item gains focus, its position goes into focusedPosition, which
 * notifyMove later uses to swap the focused app with its neighbour and save the list under "APPS".
 * Clicks are passed to HomeChildEvent together with the item and this adapter.
 */
package com.elmetra.smart.tv.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.brineto.technical.open.utils.RLog;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.recommenderlib.domain.ProgBean;
import com.elmetra.recommenderlib.domain.RecommendBeans;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.Constant;
import com.elmetra.smart.tv.entity.HobbiesSort;
import com.elmetra.smart.tv.entity.LocalAppBean;
import com.elmetra.smart.tv.entity.SourceBean;
import com.elmetra.smart.tv.event.HomeChildEvent;
import com.elmetra.smart.tv.utils.AnimationUtils;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.utils.StringUtils;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.CustomChildView;
import com.elmetra.smart.tv.widget.CustomHomeView;
import com.elmetra.smart.tv.widget.MarqueeTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomChildAdapter extends RecyclerView.Adapter<CustomChildAdapter.ViewHolder> {
    /**
     * Written only by onFocusItemChange when an item gains focus, and read by notifyMove and
     * isSystemApped. It keeps its last value after focus leaves the row.
     */
    int focusedPosition;
    List<Object> objectList;
    /**
     * Starts as the settings type, so a row used without setCurrentType shows the setting strings
     * and icons.
     */
    int parentType = CustomHomeAdapter.VIEW_TYPE_SETTING;

    Context mContext;
    RequestOptions options;
    CustomChildView mRvChild;
    LayoutInflater inflater;
    /**
     * Keyed by adapter position. The first holder bound at a position stays there, and later
     * holders bound at that position don't replace it.
     */
    HashMap<Integer, ViewHolder> map;
    /**
     * Indexed by the same position as settingStrings. Item count comes from settingStrings.length,
     * so this array must be at least that long.
     */
    int[] drawableArrays;
    String[] settingStrings;
    HobbiesSort hobbiesSort;
    /**
     * The adapter only stores and returns this flag.
     */
    boolean isSueecssRequetData;

    CustomHomeAdapter customHomeAdapter;

    /**
     * View type returned for the last item. The default type is 0, so the row has two types, and
     * the holder for the last item gets an extra end margin of 0.15.
     */
    final int VIEW_CHILD_LAST = -1;
    final int VIEW_CHILD_WEATHER = -2;
    /**
     * Ten placeholders, picked by position when a what's-new item has no image.
     */
    private int[] whatNewDefaultResId = {R.mipmap.what_new0, R.mipmap.what_new1, R.mipmap.what_new2, R.mipmap.what_new3, R.mipmap.what_new4,
            R.mipmap.what_new5, R.mipmap.what_new6, R.mipmap.what_new7, R.mipmap.what_new8, R.mipmap.what_new9};

    /**
     * Six placeholders for recommended beans with an empty cover, picked by position minus one.
     */
    private int[] recommendAppDefaultResId = {R.mipmap.app_default1, R.mipmap.app_default2, R.mipmap.app_default3, R.mipmap.app_default4,
            R.mipmap.app_default5, R.mipmap.app_default6};
    /**
     * Used with musicDefaultResId for the other-videos row. Both arrays have ten entries, and
     * position indexes them directly.
     */
    private int[] sportDefaultResId = {R.mipmap.sport1, R.mipmap.sport2, R.mipmap.sport3, R.mipmap.sport4, R.mipmap.sport5, R.mipmap.sport6,
            R.mipmap.sport7, R.mipmap.sport8, R.mipmap.sport9, R.mipmap.sport10};
    private int[] musicDefaultResId = {R.mipmap.music1, R.mipmap.music2, R.mipmap.music3, R.mipmap.music4, R.mipmap.music5, R.mipmap.music6,
            R.mipmap.music7, R.mipmap.music8, R.mipmap.music9, R.mipmap.music10};

    /**
     * Compared as strings against the first supplier's supplierid to choose the music or sport
     * placeholders.
     */
    private final String MUSIC_DEFAULT_ID = "6";
    private final String SPORT_DEFAULT_ID = "7";

    /**
     * The context must be an Activity and the view a CustomChildView, or the casts throw. The list
     * is stored, not copied, so changes made here also change the caller's list. All Glide loads
     * share one center-crop option set.
     */
    public CustomChildAdapter(Context context, RecyclerView recyclerView, List objects) {
        mContext = context;
        mRvChild = (CustomChildView) recyclerView;
        inflater = ((Activity) mContext).getLayoutInflater();
        objectList = objects;
        map = new HashMap<>();
        drawableArrays = AppUtil.getDrawables(R.array.setting_drawables);
        settingStrings = mContext.getResources().getStringArray(R.array.setting_arrays);
        options = new RequestOptions().centerCrop();
    }

    /**
     * Reads the setting labels again from the current resources. Nothing is notified, so the
     * caller has to refresh the row.
     */
    public void reLoadStrings() {
        settingStrings = mContext.getResources().getStringArray(R.array.setting_arrays);
    }

    public void setSueecssRequetData(boolean isSueecss) {
        isSueecssRequetData = isSueecss;
    }

    public boolean isSueecssRequetData() {
        return isSueecssRequetData;
    }

    /**
     * A what's-new row also takes the home view from the window tag. The tag must already be set, or
     * getAdapter() is called on null.
     */
    public void setCurrentType(int type) {
        // Should be called before any holder is created, because layout and sizes are decided at
        // creation from this value.
        parentType = type;
        if (parentType == CustomHomeAdapter.VIEW_TYPE_WHATNEW) {
            CustomHomeView customHomeView = (CustomHomeView) AppUtil.getWindowTag(mContext, R.id.TAG_CUSTOMHOME);
            customHomeAdapter = (CustomHomeAdapter) customHomeView.getAdapter();
        }
    }

    public List<Object> getObjectList() {
        return objectList;
    }

    /**
     * Clears, then copies in. If list is objectList itself, the clear empties it first, and the
     * row ends up empty.
     */
    public void setObjectListAction(List list) {
        objectList.clear();
        objectList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A null list changes nothing. Otherwise items are appended and the whole row is rebound.
     */
    public void loadMoreAction(List list) {
        if (list != null) {
            objectList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws for a position outside the list. The whole remaining list is saved under "APPS", the
     * same key notifyMove writes.
     */
    public void removeSingleAction(int position) {
        objectList.remove(position);
        SharedPreferencesUtils.putList("APPS", objectList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new item only shows after the caller refreshes the adapter.
     */
    public void addSingleObjectAction(Object ob) {
        objectList.add(ob);
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setHobbiesSort(HobbiesSort hobbiesSort) {
        this.hobbiesSort = hobbiesSort;
    }

    /**
     * The layout follows parentType, not viewType, so every holder in one adapter shares a layout.
     * Any other parentType leaves layoutId at 0, which inflate cannot resolve.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        switch (parentType) {
            case CustomHomeAdapter.VIEW_TYPE_SETTING:
                layoutId = R.layout.adapter_home_child_setting_item;
                break;
            case CustomHomeAdapter.VIEW_TYPE_RECOMMEND:
                layoutId = R.layout.adapter_home_child_item;
                break;
            case CustomHomeAdapter.VIEW_TYPE_APPS:
                layoutId = R.layout.adapter_home_child_item;
                break;
            case CustomHomeAdapter.VIEW_TYPE_SOURCE:
                layoutId = R.layout.adapter_home_child_source_item;
                break;
            case CustomHomeAdapter.VIEW_TYPE_OTHER:
                layoutId = R.layout.adapter_home_child_video_item;
                break;
            case CustomHomeAdapter.VIEW_TYPE_WHATNEW:
                layoutId = R.layout.adapter_home_child_video_item;
                break;
            case CustomSearchAdapter.VIEW_TYPE_SEARCH_RECOMMEND:
                layoutId = R.layout.adapter_home_child_search_app_item;
                break;
        }
        return new ViewHolder(viewType, inflater.inflate(layoutId, parent, false));
    }

    /**
     * Without a HobbiesSort the row is never in sort mode.
     */
    boolean isSortMode() {
        if (hobbiesSort != null)
            return hobbiesSort.isSortMode;
        else return false;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (map.get(position) == null) {
            map.put(position, holder);
        }
        // The tag holds the position at bind time and is updated on each rebind.
        holder.itemView.setTag(position);
        switch (parentType) {
            case CustomHomeAdapter.VIEW_TYPE_SETTING:
                // Setting items take label and icon from the two arrays at the same index, and
                // objectList is not used.
                holder.mTvTitle.setText(settingStrings[position]);
                holder.mIvIcon.setImageResource(drawableArrays[position]);
                break;
            case CustomHomeAdapter.VIEW_TYPE_RECOMMEND:
                // Position 0 is the app store tile. Position p shows bean p-1. For example,
                // position 3 shows bean 2 and, with no cover, placeholder app_default3.
                if (position == 0) {
                    holder.mFlAppStore.setVisibility(View.VISIBLE);
                    holder.mTvAppStoreName.setText(mContext.getResources().getString(R.string.app_store));
                } else {
                    holder.mFlAppStore.setVisibility(View.GONE);
                    RecommendBeans recommendAppBeans = (RecommendBeans) objectList.get(position - 1);
                    if (TextUtils.isEmpty(recommendAppBeans.coverUrl)) {
                        // Placeholders cover only positions 1..6 (indices 0..5). Later beans with
                        // an empty cover show nothing, not a recycled holder's old cover.
                        Glide.with(mContext).clear(holder.mIvHead);
                        if (position <= recommendAppDefaultResId.length)
                            Glide.with(mContext).load(recommendAppDefaultResId[position - 1]).apply(options).into(holder.mIvHead);
                    } else {
                        Glide.with(mContext).load(recommendAppBeans.coverUrl).apply(options).error(R.mipmap.tod_moren).into(holder.mIvHead);

                    }
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_APPS:
                // Arrow backgrounds are swapped for a special language, so on a mirrored layout
                // the left arrow points right.
                holder.mIvHead.setBackground(mContext.getResources().getDrawable(R.mipmap.source_bg));
                holder.mTvAppName.setVisibility(View.VISIBLE);
                LocalAppBean appBean = (LocalAppBean) objectList.get(position);
                if (AppUtil.isSpecialLanguage(mContext)) {
                    holder.mTvLeftArrow.setBackground(mContext.getResources().getDrawable(R.mipmap.app_right));
                    holder.mTvRightArrow.setBackground(mContext.getResources().getDrawable(R.mipmap.app_left));
                } else {
                    holder.mTvLeftArrow.setBackground(mContext.getResources().getDrawable(R.mipmap.app_left));
                    holder.mTvRightArrow.setBackground(mContext.getResources().getDrawable(R.mipmap.app_right));
                }
                if (appBean != null) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    String lableName = LocalAppManager.getAppLable(appBean.getPackageName());
                    holder.mTvAppName.setText(TextUtils.isEmpty(lableName) ? appBean.getAppName() : lableName);
                    // Element 0 is a flag and element 1 a drawable. When the flag is true, the
                    // drawable fills mIvHead and both the small icon and the name are hidden.
                    // Otherwise the drawable, or the default icon, goes into mIvIcon.
                    Object[] darwables = LocalAppManager.getInitialize().getAppDrawable(appBean.getPackageName());
                    holder.mIvIcon.setVisibility((boolean) darwables[0] ? View.GONE : View.VISIBLE);
                    holder.mTvAppName.setVisibility((boolean) darwables[0] ? View.GONE : View.VISIBLE);
                    holder.mIvHead.setImageResource(R.mipmap.ic_default_apps);
                    // mIvHead is cleared before the branch, so a recycled holder never keeps
                    // another app's full-size picture.
                    holder.mIvHead.setImageDrawable(null);
                    if ((boolean) darwables[0]) {
                        holder.mIvHead.setImageDrawable((Drawable) darwables[1]);
                    } else {
                        if (darwables[1] != null) {
                            holder.mIvIcon.setImageDrawable((Drawable) darwables[1]);
                        } else {
                            holder.mIvIcon.setImageResource(R.mipmap.ic_default_apps);
                        }
                    }
                } else {
                    // A null entry keeps its slot but hides the item.
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_OTHER:
                ProgBean progBean = (ProgBean) objectList.get(position);
                holder.mIvType.setVisibility(View.GONE);
                // The title is taken from the first supplier and parsed as HTML, so a bean without
                // suppliers throws here.
                holder.mTvTitle.setText(Html.fromHtml(progBean.suppliers.get(0).supplierelementtitle));
                holder.mTvView.setText(StringUtils.getString(progBean.view + " ") + " " + mContext.getResources().getString(R.string.views));
                holder.mIvHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (TextUtils.isEmpty(progBean.image.value)) {
                    // Both placeholder arrays have ten entries, so only positions 0..9 get one.
                    // Suppliers other than the two ids get none, and the picture is cleared.
                    Glide.with(mContext).clear(holder.mIvHead);
                    if (position < musicDefaultResId.length) {
                        if (progBean.suppliers.get(0).supplierid.equals(MUSIC_DEFAULT_ID))
                            Glide.with(mContext).load(musicDefaultResId[position]).apply(options).into(holder.mIvHead);
                        else if (progBean.suppliers.get(0).supplierid.equals(SPORT_DEFAULT_ID))
                            Glide.with(mContext).load(sportDefaultResId[position]).apply(options).into(holder.mIvHead);
                    }
                } else {
                    Glide.with(mContext).load(progBean.image.value).apply(options).error(R.mipmap.tod_moren).into(holder.mIvHead);
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_WHATNEW:
                // The type icon is shown only on what's-new items. The other-videos branch hides
                // it, because both share a layout.
                holder.mIvType.setVisibility(View.VISIBLE);
                ProgBean whatNewBean = (ProgBean) objectList.get(position);
                holder.mTvView.setText(StringUtils.getString(whatNewBean.view + " ") + " " + mContext.getResources().getString(R.string.views));
                holder.mTvTitle.setText(whatNewBean.title.value);
                if (TextUtils.isEmpty(whatNewBean.image.value)) {
                    // Ten placeholders, so only positions 0..9 fall back to one; later ones are
                    // cleared.
                    Glide.with(mContext).clear(holder.mIvHead);
                    if (position < whatNewDefaultResId.length)
                        Glide.with(mContext).load(whatNewDefaultResId[position]).apply(options).into(holder.mIvHead);
                } else {
                    Glide.with(mContext).load(whatNewBean.image.value).apply(options).error(R.mipmap.tod_moren).into(holder.mIvHead);
                }
                break;
            case CustomHomeAdapter.VIEW_TYPE_SOURCE:
                SourceBean sourceBean = (SourceBean) objectList.get(position);
                RLog.v("source Name==" + sourceBean.getSourceName());
                holder.mTvAppName.setText(sourceBean.getSourceName());
                // The source drawable is set as the icon's background, not as its image.
                holder.mIvIcon.setBackgroundResource(sourceBean.getSourceDrawable());
                break;
            case CustomSearchAdapter.VIEW_TYPE_SEARCH_RECOMMEND:
                RLog.v(parentType + "--VIEW_TYPE_SEARCH_RECOMMEND--" + position);
                // This replaces the margins the ViewHolder constructor set, using 0.125 as the
                // second fraction instead of 0.105. The last item again gets 0.15.
                WidgetUtils.setViewMarginsParams(mContext, holder.mRel, 0.189, 0.125, 0, 0,
                        getItemViewType(position) == VIEW_CHILD_LAST ? 0.15 : 0, 0);
                ProgBean recommend = (ProgBean) objectList.get(position);
                holder.mTvTitle.setText(Html.fromHtml(recommend.title.value));
                Glide.with(mContext).load(recommend.image.value).apply(options).error(R.mipmap.tod_moren).into(holder.mIvHead);
                break;
        }
        // Reset on every bind: hidden without space on the first item, invisible elsewhere. For
        // the apps row, onFocusItemChange may show it later.
        holder.mTvLeftArrow.setVisibility(position == 0 ? View.GONE : View.INVISIBLE);
        // Both listeners capture position at bind time. The list changes in this adapter call
        // notifyDataSetChanged, except addSingleObjectAction, so holders are rebound and the
        // captured positions follow the new order.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> onFocusItemChange(hasFocus, holder, position));
        holder.itemView.setOnClickListener(v -> {
            if (parentType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND) {
                // The app store tile sends a null item. Other recommended items send the bean at
                // position minus one.
                onClickItem(v, position == 0 ? null : objectList.get(position - 1));
            } else {
                // An empty list sends null instead of throwing.
                onClickItem(v, objectList.size() > 0 ? objectList.get(position) : null);
            }
        });
    }

    /**
     * The click is forwarded unless the home view exists and is in sort mode. In sort mode, clicks
     * on this row are swallowed. With no home view tag set, every click is forwarded.
     */
    private void onClickItem(View v, Object object) {
        CustomHomeView customHomeView = (CustomHomeView) AppUtil.getWindowTag(mContext, R.id.TAG_CUSTOMHOME);
        if (customHomeView != null) {
            if (!customHomeView.getIsSortMode())
                HomeChildEvent.getInitialize().onClick(v, parentType, object, this);
        } else {
            HomeChildEvent.getInitialize().onClick(v, parentType, object, this);
        }

    }

    /**
     * Runs for both focus gain and loss, and always restores the unfocused state when focus
     * leaves.
     */
    void onFocusItemChange(boolean hasFocus, final ViewHolder holder, int position) {
        // Video and search rows show the title only while the item is focused.
        if (parentType == CustomHomeAdapter.VIEW_TYPE_WHATNEW || parentType == CustomHomeAdapter.VIEW_TYPE_OTHER
                || parentType == CustomSearchAdapter.VIEW_TYPE_SEARCH_RECOMMEND) {
            holder.mTvTitle.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            holder.mLinearTitle.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        }
        ViewCompat.setElevation(holder.mTvTitle, hasFocus ? 1f : 0f);
        // Marquee scrolling is turned on only for the focused item, and the ellipsize is cleared
        // on loss.
        holder.mTvTitle.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : null);
        holder.mTvAppStoreName.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : null);
        if (hasFocus) {
            focusedPosition = position;
            // The focused item's picture goes to the main view as the background, or null if the
            // item has none.
            EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_HOME_BG, imageUrl(position)));
            if (isSortMode())
                holder.mIvHead.setBackgroundColor(mContext.getResources().getColor(R.color.setting_bg_color));
        }
        if (parentType == CustomHomeAdapter.VIEW_TYPE_APPS) {//localApp
            // The left arrow is gone at position 0 and the right arrow at the last position.
            // Otherwise each is visible only in sort mode while focused. For example, with five
            // apps and focus on position 4 in sort mode, left is visible and right is gone.
            holder.mTvLeftArrow.setVisibility(position == 0 ? View.GONE : (isSortMode() && hasFocus) ? View.VISIBLE : View.INVISIBLE);
            holder.mTvRightArrow.setVisibility(position == getItemCount() - 1 ? View.GONE : (isSortMode() && hasFocus) ? View.VISIBLE : View.INVISIBLE);
        }
        if (parentType == CustomHomeAdapter.VIEW_TYPE_SOURCE) {
            // Source items are dimmed to half opacity and switch to the plain background when not
            // focused.
            holder.mTvAppName.setAlpha(hasFocus ? 1.0f : 0.5f);
            holder.mIvHead.setBackgroundResource(hasFocus ? R.mipmap.source_bg_en : R.mipmap.source_bg);
        }
        // The focused item is scaled up by Constant.ITEM_CHANGE_BIG_VALUE, and on focus loss it
        // goes back to scale 1.0.
        if (hasFocus)
            AnimationUtils.startScaleObjectAnimation(holder.mRel, Constant.ITEM_CHANGE_BIG_VALUE);
        else AnimationUtils.resetScaleAnimation(holder.mRel, 1.0f);
    }

    /**
     * The picture of the item at position, which the home background shows blurred; null for an
     * item without one.
     */
    private String imageUrl(int position) {
        // On the recommended row, the tile at position 0 maps to index -1. That fails the range
        // check and gives null.
        int index = parentType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND ? position - 1 : position;
        Object item = index >= 0 && index < objectList.size() ? objectList.get(index) : null;
        if (item instanceof ProgBean) {
            return ((ProgBean) item).image == null ? null : ((ProgBean) item).image.value;
        }
        return item instanceof RecommendBeans ? ((RecommendBeans) item).coverUrl : null;
    }

    @SuppressLint("RestrictedApi")
    public void notifyMove(boolean isRight, boolean isReset, int startPosition) {
        if (isReset) {
            //移动到第一位，或者最后一位，直接交换position回第position
            if (startPosition != focusedPosition) {
                // Only the two items trade places. The list is saved under "APPS" and the row
                // scrolls so startPosition is visible.
                Collections.swap(getObjectList(), focusedPosition, startPosition);
                notifyDataSetChanged();
                SharedPreferencesUtils.putList("APPS", getObjectList());
                mRvChild.scrollToPosition(startPosition);
            } else notifyDataSetChanged();
        } else {
            // On a special (mirrored) language, right means the lower index. With focus at 2,
            // right swaps with 1 there and with 3 otherwise.
            if (AppUtil.isSpecialLanguage(mContext)) {
                int postion = 0;
                if (isRight)
                    postion = focusedPosition - 1;
                else
                    postion = focusedPosition + 1;
                // A target outside 0..getItemCount()-1 leaves the list and the saved order
                // untouched.
                if (postion >= 0 && postion <= getItemCount() - 1) {
                    Collections.swap(getObjectList(), focusedPosition, postion);
                    notifyDataSetChanged();
                    SharedPreferencesUtils.putList("APPS", getObjectList());
                }
            } else {
                //移动到第一位或者最后一位，直接focus，不执行交换操作
                int postion = 0;
                if (isRight)
                    postion = focusedPosition + 1;
                else
                    postion = focusedPosition - 1;
                // For example, with five apps and focus at 4, moving right targets 5, which is out
                // of range, so nothing changes.
                if (postion >= 0 && postion <= getItemCount() - 1) {
                    Collections.swap(getObjectList(), focusedPosition, postion);
                    notifyDataSetChanged();
                    SharedPreferencesUtils.putList("APPS", getObjectList());
                }
            }
        }
    }

    /**
     * Valid only on the apps row, where every item is a LocalAppBean. It reads the item at the
     * last focused position.
     */
    public boolean isSystemApped() {
        List<Object> objects = getObjectList();
        LocalAppBean appBean = (LocalAppBean) objects.get(focusedPosition);
        return LocalAppManager.isSystemApp(appBean.getPackageName());
    }

    /**
     * For example, a recommended row with six beans has seven items, positions 0 to 6, and the app
     * store tile is position 0.
     */
    @Override
    public int getItemCount() {
        // Settings use the string array length, the recommended row adds the app store tile, and
        // every other type uses the list size.
        return parentType == CustomHomeAdapter.VIEW_TYPE_SETTING ? settingStrings.length
                : parentType == CustomHomeAdapter.VIEW_TYPE_RECOMMEND ? objectList.size() + 1 : objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With seven items, position 6 gets VIEW_CHILD_LAST (-1) and positions 0 to 5 get the
        // default type 0.
        return position == getItemCount() - 1 ? VIEW_CHILD_LAST : super.getItemViewType(position);
    }

    /**
     * Moves the view's X from its current value to offset over 200 ms, and returns the animator
     * without starting it.
     */
    private ObjectAnimator createAnimator(View view, float offset) {
        return ObjectAnimator.ofFloat(view, "X", view.getX(), offset).setDuration(200);
    }


    /**
     * The inner class reads the adapter's parentType and mContext, so holders are sized for
     * whatever row type is set when they are created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by the generated binding. Every one of these ids must exist in each layout the
         * adapter inflates.
         */
        @BindView(R.id.adapter_hmoe_child_content)
        RelativeLayout mRlContent;
        @BindView(R.id.adapter_home_child_item_rel)
        RelativeLayout mRel;
        @BindView(R.id.adapter_home_child_item_img)
        ImageView mIvHead;
        @BindView(R.id.adapter_home_child_item_title)
        MarqueeTextView mTvTitle;
        @BindView(R.id.adapter_home_child_item_appname)
        TextView mTvAppName;
        @BindView(R.id.adapter_home_child_item_view)
        TextView mTvView;
        @BindView(R.id.adapter_home_child_item_icon)
        ImageView mIvIcon;
        @BindView(R.id.adapter_home_child_item_linear)
        LinearLayout mLinearParent;
        @BindView(R.id.adapter_home_child_item_left)
        TextView mTvLeftArrow;
        @BindView(R.id.adapter_home_child_item_right)
        TextView mTvRightArrow;
        @BindView(R.id.adapter_home_child_item_title_linear)
        LinearLayout mLinearTitle;
        @BindView(R.id.icon_type)
        ImageView mIvType;
        @BindView(R.id.fl_app_store)
        FrameLayout mFlAppStore;
        @BindView(R.id.tv_app_name)
        MarqueeTextView mTvAppStoreName;


        /**
         * Sizes are fixed at creation, from parentType at that moment and from VIEW_CHILD_LAST for
         * the last item.
         */
        public ViewHolder(int viewType, View itemView) {
            super(itemView);
            // Binding comes first, so mIvIcon and mRel are set before they are resized below.
            ButterKnife.bind(this, itemView);
            // Source icons use a smaller size fraction, 0.032, than every other type, which uses
            // 0.05.
            if (parentType == CustomHomeAdapter.VIEW_TYPE_SOURCE)
                WidgetUtils.setViewParams(mContext, mIvIcon, 0.032, 0.032);
            else WidgetUtils.setViewParams(mContext, mIvIcon, 0.05, 0.05);

            // Video and what's-new items get larger tiles, 0.234 by 0.17, than other rows, 0.189
            // by 0.105. The last item in any row gets an extra end margin of 0.15.
            if (parentType == CustomHomeAdapter.VIEW_TYPE_OTHER || parentType == CustomHomeAdapter.VIEW_TYPE_WHATNEW)
                WidgetUtils.setViewMarginsParams(mContext, mRel, 0.234, 0.17, 0, 0,
                        viewType == VIEW_CHILD_LAST ? 0.15 : 0, 0);
            else
                WidgetUtils.setViewMarginsParams(mContext, mRel, 0.189, 0.105, 0, 0,
                        viewType == VIEW_CHILD_LAST ? 0.15 : 0, 0);
        }
    }
}
