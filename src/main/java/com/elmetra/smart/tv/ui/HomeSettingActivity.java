/*
 * Home settings menu with six tiles: a hobbies page, an image settings page, a cleanup popup, a
 * network screen, an external settings app and a restore dialog. After onCreate binds the views
 * and fills labels, the version line and the background, onResume reads the last tile type from
 * shared preferences and focuses that tile. Focus changes and clicks update the shared type field.
 * onStop writes it back, so the next onResume starts on the same tile. onDestroy closes any dialog
 * or popup that is still open.
 */
package com.elmetra.smart.tv.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.brineto.technical.open.utils.RLog;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.constants.Constant;
import com.elmetra.smart.tv.dialog.CustomDialog;
import com.elmetra.smart.tv.utils.AnimationUtils;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.ImageLoader;
import com.elmetra.smart.tv.utils.SharedPreferencesUtils;
import com.elmetra.smart.tv.widget.CleanPopWindow;
import com.elmetra.wifi.WalnActivity;

import java.io.File;

public class HomeSettingActivity extends Activity {

    @BindView(R.id.fl_hobbies)
    FrameLayout mFlHobbies;
    @BindView(R.id.img_hobbies)
    ImageView mImgHobbies;
    @BindView(R.id.tv_hobbies)
    TextView mTvHobbies;
    @BindView(R.id.fl_setting)
    FrameLayout mFlSetting;
    @BindView(R.id.img_setting)
    ImageView mImgSetting;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.fl_network)
    FrameLayout mFlNetwork;
    @BindView(R.id.img_network)
    ImageView mImgNetwork;
    @BindView(R.id.tv_network)
    TextView mTvNetwork;
    @BindView(R.id.fl_speed_up)
    FrameLayout mFlSpeedUp;
    @BindView(R.id.img_speed_up)
    ImageView mImgSpeedUp;
    @BindView(R.id.tv_speed_up)
    TextView mTvSpeedUp;
    @BindView(R.id.fl_more_setting)
    FrameLayout mFlMoreSetting;
    @BindView(R.id.img_more_setting)
    ImageView mImgMoreSetting;
    @BindView(R.id.tv_more_setting)
    TextView mTvMoreSetting;
    @BindView(R.id.fl_restore)
    FrameLayout mFlRestore;
    @BindView(R.id.img_restore)
    ImageView mImgRestore;
    @BindView(R.id.tv_restore)
    TextView mTvRestore;
    @BindView(R.id.update_time)
    TextView mUpdateTime;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.ll_bg)
    RelativeLayout mLlBg;
    /**
     * Created anew on each speed-up click and kept so onDestroy can dismiss it if it is still
     * showing.
     */
    private CleanPopWindow mCleanPopWindow;
    /**
     * Holds the latest restore dialog so onDestroy can dismiss it rather than leave it on a
     * destroyed activity's window.
     */
    private Dialog mDialog;
    /**
     * Remembers the last focused or clicked tile, one of the Constant tile types. The same values
     * are used in onResume, onFocusChange and onClick.
     */
    private int type = Constant.HOBBIES_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_main);
        // Binding has to run before initView, because initView writes into the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvHobbies.setText(R.string.hobbies);
        mTvSetting.setText(R.string.image);
        mTvNetwork.setText(R.string.network);
        mTvSpeedUp.setText(R.string.speed_up);
        mTvMoreSetting.setText(R.string.more_setting);
        mTvRestore.setText(R.string.restore);
        // With a server_type containing "product", only the version label and name are shown; for
        // any other value, such as "test", that value and a space come first.
        String serverType = getString(R.string.server_type);
        if (!TextUtils.isEmpty(serverType) && serverType.contains("product")) {
            mVersionName.setText(getResources().getString(R.string.version) + ":" + AppUtil.getVersionName(this));
        } else {
            mVersionName.setText(serverType + " " + getResources().getString(R.string.version) + ":" + AppUtil.getVersionName(this));
        }

        mUpdateTime.setText(getResources().getString(R.string.update) + ":" + getString(R.string.build_time));
        // Uses the background image file when AppUtil reports it exists, and the bundled mipmap
        // otherwise.
        if (AppUtil.isLauncherBackgroundExists()) {
            ImageLoader.load(this, new File("system/menu_config_xml/elmetra_launcher_bg.jpg"), mLlBg);
        } else {
            mLlBg.setBackground(getResources().getDrawable(R.mipmap.background));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Persists whichever tile was focused or clicked last, so onResume can put focus back
        // there.
        SharedPreferencesUtils.putInt(Constant.DEFAULT_TYPE, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This local shadows the field; the field changes only through onFocusChange, which
        // requestFocus fires when it moves focus to a tile.
        int type = SharedPreferencesUtils.getInt(Constant.DEFAULT_TYPE);
        RLog.v("SettingDialog show " + type);
        switch (type) {
            case Constant.HOBBIES_TYPE:
                mFlHobbies.requestFocus();
                AnimationUtils.startScaleAnimation(mFlHobbies, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            case Constant.IMAGE_TYPE:
                mFlSetting.requestFocus();
                AnimationUtils.startScaleAnimation(mFlSetting, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            case Constant.SPEED_TYPE:
                mFlSpeedUp.requestFocus();
                AnimationUtils.startScaleAnimation(mFlSpeedUp, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            case Constant.NETWORK_TYPE:
                mFlNetwork.requestFocus();
                AnimationUtils.startScaleAnimation(mFlNetwork, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            case Constant.MORE_SETTING_TYPE:
                mFlMoreSetting.requestFocus();
                AnimationUtils.startScaleAnimation(mFlMoreSetting, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            case Constant.RESTORE_TYPE:
                mFlRestore.requestFocus();
                AnimationUtils.startScaleAnimation(mFlRestore, Constant.ITEM_CHANGE_BIG_VALUE);
                break;
            // A stored value that matches no tile type focuses hobbies but starts no scale
            // animation.
            default:
                mFlHobbies.requestFocus();
                break;

        }
    }


    /**
     * Both the tiles and their image views are bound here, but the switch below only knows tile
     * ids, so a focused image view scales without changing type.
     */
    @OnFocusChange({R.id.fl_hobbies, R.id.fl_more_setting, R.id.fl_network, R.id.fl_restore,
            R.id.fl_setting, R.id.fl_speed_up, R.id.img_hobbies, R.id.img_more_setting, R.id.img_network, R.id.img_setting,
            R.id.img_speed_up})
    public void onFocusChange(View view, boolean hasFocus) {
        RLog.v("SettingDialog onFocusChange ");
        if (hasFocus) {
            AnimationUtils.startScaleAnimation(view, Constant.ITEM_CHANGE_BIG_VALUE);
            switch (view.getId()) {
                case R.id.fl_hobbies:
                    type = Constant.HOBBIES_TYPE;
                    break;
                case R.id.fl_setting:
                    type = Constant.IMAGE_TYPE;
                    break;
                case R.id.fl_speed_up:
                    type = Constant.SPEED_TYPE;
                    break;
                case R.id.fl_network:
                    type = Constant.NETWORK_TYPE;
                    break;
                case R.id.fl_more_setting:
                    type = Constant.MORE_SETTING_TYPE;
                    break;
                case R.id.fl_restore:
                    type = Constant.RESTORE_TYPE;
                    break;

            }
        } else {
            // On focus loss the view's animation is cleared, so only the focused view keeps the
            // enlarged animation.
            view.clearAnimation();
        }

    }

    /**
     * Each case records the tile type before it opens anything, so onStop saves the tile that was
     * used.
     */
    @OnClick({R.id.fl_hobbies, R.id.fl_speed_up, R.id.fl_network, R.id.fl_restore,
            R.id.fl_setting, R.id.fl_more_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_hobbies:
                type = Constant.HOBBIES_TYPE;
                AppUtil.jumpPage(this, HobbiesActivity.class);
                break;
            case R.id.fl_setting:
                type = Constant.IMAGE_TYPE;
                AppUtil.jumpPage(this, SettingActivity.class);
                break;
            case R.id.fl_speed_up:
                type = Constant.SPEED_TYPE;
                // The popup is shown centred over the root background layout.
                mCleanPopWindow = new CleanPopWindow(this);
                mCleanPopWindow.showAtLocation(mLlBg, Gravity.CENTER, 0, 0);
                break;
            case R.id.fl_network:
                type = Constant.NETWORK_TYPE;
                Intent intentNet = new Intent(this, WalnActivity.class);
                if (intentNet != null)
                    startActivity(intentNet);
                break;
            case R.id.fl_more_setting:
                type = Constant.MORE_SETTING_TYPE;
                // Opens another app's settings activity by explicit component in a new task; any
                // exception, for example when no such activity is installed, is caught and
                // dropped, so the click then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.coolux.setting", "com.coolux.setting.SettingActivity"));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.fl_restore:
                type = Constant.RESTORE_TYPE;
                // The dialog comes from CustomDialog, is shown when it is not already showing and
                // is dismissed when it is.
                mDialog = CustomDialog.restoreDialog(this);
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                } else {
                    mDialog.show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks guard against tiles that were never clicked, which leave these fields null.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (null != mCleanPopWindow && mCleanPopWindow.isShowing())
            mCleanPopWindow.dismiss();
    }

}
