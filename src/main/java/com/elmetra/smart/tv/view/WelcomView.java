/*
 * A splash screen. initView requests a token through RequestApi and ignores the reply. It then
 * shows one of three bundled asset images, picked at random, loads it center-cropped with Glide,
 * and slowly zooms it. requestDataAction asks WelcomePrestener for home suppliers, and
 * jumpToMainActivity starts MainActivity and finishes the hosting Activity.
 */
package com.elmetra.smart.tv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brineto.technical.open.parent.RootView;
import com.brineto.technical.open.parent.RxPresenter;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.prestener.WelcomePrestener;
import com.elmetra.smart.tv.request.RequestApi;
import com.elmetra.smart.tv.ui.MainActivity;
import com.elmetra.smart.tv.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomView extends RootView {

    @BindView(R.id.iv_welcome_bg)
    ImageView ivWelcomeBg;

    public WelcomView(Context context) {
        super(context);
    }

    @Override
    public RxPresenter bindPresenter() {
        return new WelcomePrestener(this);
    }

    @Override
    public int setContentId() {
        return R.layout.activity_welcome;
    }
    /**
     * Set in initView before load reads it; calling load earlier would apply null options.
     */
    RequestOptions options;
    @Override
    public void initView() {

        // The callback body is empty, so both the token result and any throwable are discarded.
        RequestApi.getInitialize().getFetchToken(new RequestApi.onResponseListener() {
            @Override
            public void onResponseAction(Throwable throwable, List objects) {

            }
        });

        options = new RequestOptions()
                .centerCrop();

        //设置动画背景
       List<String> list= getImgData();
        if (list!=null) {
            // With three images the bounds passed are 0 and 2, both valid indexes into the list.
            int page = StringUtils.getRandomNumber(0, list.size() - 1);
            load(list.get(page),ivWelcomeBg);
            // Scales from the current size to 1.12 times over 2000 ms, starting after 100 ms.
            ivWelcomeBg.animate().scaleX(1.12f).scaleY(1.12f).setDuration(2000).setStartDelay(100).start();
        }
    }

    private void load(String url,ImageView iv){
        Glide.with(mContext).load(url).apply(options).into(iv);
    }
    private List<String> getImgData(){
        List<String> imgs=new ArrayList<>();
        imgs.add("file:///android_asset/b.jpg");
        imgs.add("file:///android_asset/c.jpg");
        imgs.add("file:///android_asset/e.jpg");
        return imgs;
    }

    @Override
    public void requestDataAction() {
        ((WelcomePrestener) mPresenter).getHomeSuppliers();
    }

    /**
     * The cast requires mContext to be an Activity; finishing it keeps the splash off the back
     * stack.
     */
    public void jumpToMainActivity() {
        mContext.startActivity(new Intent(mContext, MainActivity.class));
        ((Activity) mContext).finish();
    }
}
