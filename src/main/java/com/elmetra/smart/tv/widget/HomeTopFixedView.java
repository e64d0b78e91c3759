/*
 * The fixed top bar of the home screen. It inflates its layout, binds and sizes the logo, search
 * box, weather strip, date clock and network indicator, and loads a logo file from the system
 * partition when one exists. The date format comes from AppUtil and falls back to day/month/year.
 * Callers then pass in the app-manage row and the home view, toggle the visibility and focus of
 * parts, and forward network changes to the indicator. Clicks on the search box and the weather
 * strip first check the network, then open the search screen or start the service for
 * ACTION_JUMP_WEEKLY.
 */
package com.elmetra.smart.tv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elmetra.weatherwidgetlib.widget.WeatherStripView;

import com.bumptech.glide.Glide;
import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.Constant;
import com.elmetra.smart.tv.ui.SearchActiviy;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.LocalAppManager;
import com.elmetra.smart.tv.utils.NetworkUtils;

import java.io.File;

public class HomeTopFixedView extends LinearLayout {
    @BindView(R.id.home_logo)
    ImageView mIvLogo;
    @BindView(R.id.home_top_rel)
    RelativeLayout mRelTop;
    @BindView(R.id.home_top_image)
    ImageView mIvImage;
    @BindView(R.id.home_top_search)
    RelativeLayout mRelSearch;
    @BindView(R.id.home_top_veritcal)
    TextView mTvVeritcal;
    CustomHomeView customHomeView;
    LinearLayout mLinearAppManage;
    @BindView(R.id.wsv_weather)
    WeatherStripView mWsvWeather;

    @BindView(R.id.home_top_time_linear)
    LinearLayout mLinearTextliear;
    @BindView(R.id.home_top_date)
    TextClock  mTcDate;
    @BindView(R.id.home_top_wifi)
    NetWorkView mTvWifi;
    /**
     * Fallback pattern used when AppUtil returns an empty date format.
     */
    final String FINAL_DATE_TYPE = "dd/MM/yyyy";

    public HomeTopFixedView(Context context) {
        super(context);
        init();
    }

    public HomeTopFixedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_fixed_top, this);
        // Binding must follow inflation and come before the sizing calls below, since the bound
        // fields stay null until then.
        ButterKnife.bind(this, this);
        WidgetUtils.setViewParams(getContext(), mIvLogo, 0.1218, 0.0711);
        WidgetUtils.setViewParams(getContext(), mRelTop, 0.0, 0.0711);
        WidgetUtils.setViewParams(getContext(), mIvImage, 0.0, 0.0711);
        WidgetUtils.setViewParams(getContext(), mRelSearch, 0.03, 0.03);
        WidgetUtils.setViewParams(getContext(), mTvVeritcal, 0.0, 0.028);
        WidgetUtils.setViewParams(getContext(), mTvWifi, 0.0218, 0.0171);

        if(isLauncherLogoExists()){
            Glide.with(getContext()).load(new File("/system/menu_config_xml/elmetra_launcher_logo.png")).into(mIvLogo);
        }

        initDate();
    }

    private boolean isLauncherLogoExists() {
        File file = new File("system/menu_config_xml/elmetra_launcher_logo.png");
        return file.exists();
    }

    /**
     * 初始化时间和日期
     */
    private void initDate() {

        // Puts a freshly inflated clock into the time row before the date formats are set.
        reFreshTextClock();

        if(!TextUtils.isEmpty(AppUtil.getDateFormate(getContext()))){
            // Dashes in the stored format become slashes, so "dd-MM-yyyy" shows as "dd/MM/yyyy";
            // the same pattern is used in 12- and 24-hour mode.
            mTcDate.setFormat12Hour(AppUtil.getDateFormate(getContext()).replace("-","/"));
            mTcDate.setFormat24Hour(AppUtil.getDateFormate(getContext()).replace("-","/"));

        }else{
            mTcDate.setFormat12Hour(FINAL_DATE_TYPE);
            mTcDate.setFormat24Hour(FINAL_DATE_TYPE);
        }
    }

    public void reFreshTextClock(){
        // Removing first keeps exactly one clock in the row however often this runs; the context
        // must be an Activity for the inflater cast.
        mLinearTextliear.removeAllViews();
        mLinearTextliear.addView(((Activity)getContext()).getLayoutInflater().inflate(R.layout.view_textclock,null));
    }

    public void reFreshManageApp(){
        if(mLinearAppManage!=null){
            try {
                // Expects the manage-apps row to hold its label TextView as the second child; a
                // missing string resource is caught and printed.
                TextView moreTv = ((TextView)mLinearAppManage.getChildAt(1));
                moreTv.setText(getContext().getResources().getText(R.string.manage_apps));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Changes visibility only when it differs from the request: true shows a gone image, false
     * hides a visible one, and an invisible image is left as it is.
     */
    public void setImageBlurVisibilty(boolean isHeader){
        if(isHeader && mIvImage.getVisibility() == View.GONE){
            mIvImage.setVisibility(VISIBLE);
        }else if(!isHeader && mIvImage.getVisibility() == View.VISIBLE){
            mIvImage.setVisibility(GONE);
        }
    }

    public void setCustomHomeView(CustomHomeView customHomeView){
        this.customHomeView = customHomeView;
    }

    @OnClick({R.id.home_top_search,R.id.wsv_weather})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Without a network only a toast is shown and nothing is started.
            case R.id.home_top_search:
                if(!NetworkUtils.isNetworkOpen(getContext())){
                    Toast.makeText(getContext(),R.string.network_not_good,Toast.LENGTH_LONG).show();
                    return;
                }
                getContext().startActivity(new Intent(getContext(), SearchActiviy.class));
                break;
            case R.id.wsv_weather:
                if(!NetworkUtils.isNetworkOpen(getContext())){
                    Toast.makeText(getContext(),R.string.network_not_good,Toast.LENGTH_LONG).show();
                    return;
                }
                // A failure while building the intent or starting the service is caught and
                // printed, so the click does not throw.
                try {
                    getContext().startService(LocalAppManager.createIntent(getContext(), Constant.ACTION_JUMP_WEEKLY));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Changes only the focus flags; setmRelSearchFocusable also changes the enabled and clickable
     * state.
     */
    public void setRelSearchFocusAble(boolean isFocusAble){
        mRelSearch.setFocusable(isFocusAble);
        mRelSearch.setFocusableInTouchMode(isFocusAble);
    }

    public void setLinearAppManage(LinearLayout mLinearAppManage) {
        this.mLinearAppManage = mLinearAppManage;
    }

    /**
     * Swaps between visible and invisible; a row that is gone stays gone, and nothing happens
     * before setLinearAppManage is called.
     */
    public void setAppManageOtherVisibility() {
        if (mLinearAppManage != null) {
            if (mLinearAppManage.getVisibility() == VISIBLE) {
                mLinearAppManage.setVisibility(INVISIBLE);
            }
            else if(mLinearAppManage.getVisibility() == INVISIBLE){
                mLinearAppManage.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * true always shows the row; false hides it with GONE only when it is visible, so an invisible
     * row stays invisible.
     */
    public void setAppManageVisibility(boolean isVisibility) {
        if (mLinearAppManage != null) {
            if(isVisibility){
                mLinearAppManage.setVisibility(VISIBLE);
            }else if(mLinearAppManage.getVisibility() == VISIBLE){
                    mLinearAppManage.setVisibility(GONE);
            }
        }
    }

    /**
     * The flag is inverted: passing true makes the search box disabled, unfocusable and
     * unclickable, and false restores all four.
     */
    public void setmRelSearchFocusable(boolean b) {
        mRelSearch.setEnabled(!b);
        mRelSearch.setFocusable(!b);
        mRelSearch.setClickable(!b);
        mRelSearch.setFocusableInTouchMode(!b);
    }

    /**
     * Forwards the level to the network indicator, whose changeWifiLevel decides how it is shown.
     */
    public void changeNetWifiSt(int level){
        mTvWifi.changeWifiLevel(level);
    }

    public void setNetWorkType(int networkType){
        mTvWifi.setNetWorkType(networkType);
    }


    /**
     * 修改日期格式
     */
    public void chageTimeFormat(){
        // Reapplies the stored date format the same way initDate does, so a changed setting takes
        // effect without rebuilding the bar.
        if(!TextUtils.isEmpty(AppUtil.getDateFormate(getContext()))){
            mTcDate.setFormat12Hour(AppUtil.getDateFormate(getContext()).replace("-","/"));
            mTcDate.setFormat24Hour(AppUtil.getDateFormate(getContext()).replace("-","/"));

        }else{
            mTcDate.setFormat12Hour(FINAL_DATE_TYPE);
            mTcDate.setFormat24Hour(FINAL_DATE_TYPE);
        }
    }
}
