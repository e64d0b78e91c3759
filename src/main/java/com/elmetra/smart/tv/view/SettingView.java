/*
 * A settings screen whose initView fills a horizontal leanback grid with a SettingAdapter and
 * chooses a background, either the launcher image file or the bundled mipmap. The presenter is a
 * SettingPrestener, and requestDataAction is empty, so this view starts no data load itself.
 */
package com.elmetra.smart.tv.view;

import android.content.Context;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.SettingAdapter;
import com.elmetra.smart.tv.prestener.SettingPrestener;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.ImageLoader;

import java.io.File;

public class SettingView extends RootView {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.horizontalGridView)
    HorizontalGridView mHorizontalGridView;
    @BindView(R.id.rl_setting)
    RelativeLayout mRelativeLayout;

    public SettingView(Context context) {
        super(context);
    }

    @Override
    public RxPresenter bindPresenter() {
        return new SettingPrestener(this);
    }

    @Override
    public int setContentId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The adapter is built from the context alone; no items are passed in here.
        SettingAdapter adapter = new SettingAdapter(mContext);
        mHorizontalGridView.setAdapter(adapter);

        //设置壁纸
        if (AppUtil.isLauncherBackgroundExists()) {
            // Same background choice as the search screen: the external launcher image if AppUtil
            // finds it, else the bundled resource.
            ImageLoader.load(mContext, new File("system/menu_config_xml/elmetra_launcher_bg.jpg"), mRelativeLayout);
        } else {
            mRelativeLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.background));
        }
    }

    @Override
    public void requestDataAction() {

    }
}
