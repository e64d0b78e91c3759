/*
 * Shows the home rows as a grid driven by the remote keys, and stores the grid's resulting value
 * when the screen is torn down. requestDataAction asks MainView over the event bus for its
 * HomeTree list, drops rows whose group id is TITLE, SPECAIL, SOURCE or SETTING, and hands the
 * rest to the grid. Key presses go to the grid's HobbiesAdapter, which builds a value string.
 * onDestroy compares that string with HobbiesManager's current one; when it differs, it stores the
 * string and posts EVENT_TYPE_NOTIFY so MainView rebuilds its rows.
 */
package com.elmetra.smart.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.brineto.technical.open.utils.EventBusUtil;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.HobbiesAdapter;
import com.elmetra.smart.tv.entity.HomeTree;
import com.elmetra.smart.tv.prestener.HobbiesPrestener;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.HobbiesManager;
import com.elmetra.smart.tv.utils.ImageLoader;
import com.elmetra.smart.tv.widget.HobbiesGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HobbiesView extends RootView {

    @BindView(R.id.hobbies_title)
    TextView mTvTitle;
    @BindView(R.id.hobbies_content)
    TextView mTvContent;
    @BindView(R.id.hobblies_list)
    HobbiesGridView hobbiesGridView;

    @BindView(R.id.rl_bobby)
    RelativeLayout mRelativeLayout ;

   /**
    * Starts true and is read and written in this class only through setCanFinish and getCanFinish.
    */
   boolean isCanFinish=true;

    public HobbiesView(Context context) {
        super(context);
    }

    @Override
    public RxPresenter bindPresenter() {
        return new HobbiesPrestener(this);
    }

    @Override
    public int setContentId() {
        return R.layout.activity_hobbies;
    }

    @Override
    public void initView() {
        // The title, content and grid are placed with fractional margin values handled by
        // WidgetUtils.
        WidgetUtils.setViewMarginsParams(mContext,mTvTitle,0,0,0.057,0.048,0,0);
        WidgetUtils.setViewMarginsParams(mContext,mTvContent,0.623,0,0,0.082,0,0);
        WidgetUtils.setViewMarginsParams(mContext,hobbiesGridView,0.640,0,0,0.131,0,0);
        // Uses the background image file when AppUtil reports it present, otherwise the bundled
        // mipmap; MainView.initView makes the same choice, so both screens match.
        if (AppUtil.isLauncherBackgroundExists()) {
            File fileBgDir = new File("system/menu_config_xml/elmetra_launcher_bg.jpg");
            ImageLoader.load(mContext, fileBgDir, mRelativeLayout);
        }else{
            mRelativeLayout .setBackground(mContext.getResources().getDrawable(R.mipmap.background));
        }
    }

    @Override
    public void requestDataAction() {
        // MainView answers EVENT_TYPE_HOBBIES by calling this listener with its adapter's rows, or
        // with HobbiesManager's initial rows when the adapter has none.
        EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_HOBBIES, new Event.onResponedObjecListener() {
            @Override
            public void onReturnObject(List list) {
                List<HomeTree> homeTreeList=new ArrayList<>();
                for(int i=0;i<list.size();i++) {
                    // Each element must be a HomeTree with a non-null group id, or the cast or the
                    // equals call throws.
                    HomeTree homeTree = (HomeTree) list.get(i);
                    if(homeTree.getGroupId().equals(HobbiesManager.TITLE)
                            || homeTree.getGroupId().equals(HobbiesManager.SPECAIL)
                            || homeTree.getGroupId().equals(HobbiesManager.SOURCE)
                            || homeTree.getGroupId().equals(HobbiesManager.SETTING))
                    {
                        // Rows from these four groups are left out of the grid; all other rows
                        // keep their order.
                        continue;
                    }
                    homeTreeList.add(homeTree);
                }
                hobbiesGridView.setPlayList(homeTreeList);
            }
        }));
    }

    public void setCanFinish(boolean canFinish) {
        isCanFinish = canFinish;
    }

    public boolean getCanFinish() {
        return isCanFinish;
    }

    /**
     * Reports every key as unhandled without passing it to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Forwards the key code to the grid's adapter, which must be a HobbiesAdapter, before the
     * normal handling in super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ((HobbiesAdapter) hobbiesGridView.getAdapter()).onKeyDown(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The comparison runs before super.onDestroy, so the adapter's value is read before the
        // base teardown.
        isDoChange();
        super.onDestroy();
    }

    /**
     * Stores the adapter's value only when it is non-empty, splits into as many entries as the
     * stored value, and differs from it. Example: the stored value splits into 5 entries and the
     * adapter returns the same 5 in a new order, so it is stored and EVENT_TYPE_NOTIFY is sent; an
     * empty value or one with 4 entries is dropped.
     */
    void isDoChange() {
        String hobbiesValue = ((HobbiesAdapter) hobbiesGridView.getAdapter()).getHobbiesValue();
        String deFaultHobbiesValue = HobbiesManager.getInitialize().getCurrentHobbies();
        // The stored value must be non-null. SEPARATOR goes to String.split, so it is read as a
        // regular expression and trailing empty entries are not counted.
        if (TextUtils.isEmpty(hobbiesValue)
                || hobbiesValue.split(HobbiesManager.SEPARATOR).length != deFaultHobbiesValue.split(HobbiesManager.SEPARATOR).length) {
           return;
        }
        // Equal strings mean nothing changed, so neither the store nor the notify event is
        // touched.
        if(!deFaultHobbiesValue.equals(((HobbiesAdapter)hobbiesGridView.getAdapter()).getHobbiesValue())){
            HobbiesManager.getInitialize().setHobbies(hobbiesValue);
            EventBusUtil.sendEvent(new Event(MainView.EVENT_TYPE_NOTIFY));
        }
    }
}
