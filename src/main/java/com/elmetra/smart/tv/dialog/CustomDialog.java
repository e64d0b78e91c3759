/*
 * Builds three dialogs from static factory methods: an eye-care reminder picker, a screen-saver
 * delay picker and a factory-restore confirmation. Both pickers read the saved value from the
 * AlertTime SharedPreferences file, check the matching CheckBox and focus its row. A click on a
 * row passes the chosen millisecond value, the dialog and the SettingAdapter to AlertUtils. Focus
 * listeners swap CheckBox backgrounds so that a focused, unchecked row looks distinct. The restore
 * dialog offers cancel or restore through ExitAdapter, and on restore sends the MASTER_CLEAR
 * broadcast.
 */
package com.elmetra.smart.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.ExitAdapter;
import com.elmetra.smart.tv.adapter.SettingAdapter;
import com.elmetra.smart.tv.constants.AlartConst;
import com.elmetra.smart.tv.utils.AlertUtils;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods are static; extending Activity lets them use MODE_PRIVATE without qualification.
 */
public class CustomDialog extends Activity{
    /**
     * Returns the dialog without showing it; the caller decides when to call show.
     */
    public static Dialog visionAlertDialog(final Context context, final SettingAdapter settingAdapter){
        // One AlertUtils instance serves all four click listeners of this dialog.
        final AlertUtils alertUtils = new AlertUtils();
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        // screenSaverDialog reads the same AlertTime file; this method uses key Time and that one
        // uses ScreenSaverTime. A missing key gives 0, which equals ALERT_TIME_DISABLE, so the
        // first open has Disable checked.
        SharedPreferences sp = context.getSharedPreferences("AlertTime", MODE_PRIVATE);
        final int cacheTime = sp.getInt("Time", 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View visionAlertView = inflater.inflate(R.layout.dialog_vision_alert, null);
        dialog.setContentView(visionAlertView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The RelativeLayout rows take focus and clicks; the CheckBoxes inside them only display
        // the state.
        final RelativeLayout disableRL = visionAlertView.findViewById(R.id.vision_disable_rl);
        final RelativeLayout oneHRL = visionAlertView.findViewById(R.id.vision_1h_rl);
        final RelativeLayout twoHRL = visionAlertView.findViewById(R.id.vision_2h_rl);
        final RelativeLayout threeHRL = visionAlertView.findViewById(R.id.vision_3h_rl);

        final CheckBox disableCB = visionAlertView.findViewById(R.id.disable);
        final CheckBox oneHoursCB = visionAlertView.findViewById(R.id.one_hours);
        final CheckBox twoHoursCB = visionAlertView.findViewById(R.id.two_hours);
        final CheckBox threeHoursCB = visionAlertView.findViewById(R.id.three_hours);
        // Matches the stored value exactly; for example, 3,600,000 checks the one-hour box. Any
        // value outside the four constants reaches default and leaves no box checked and no row
        // focused.
        switch (cacheTime) {
            case AlartConst.ALERT_TIME_DISABLE:
                disableCB.setChecked(true);
                // Focus is requested before the focus listeners below are attached, so this first
                // focus does not run them, and remote navigation starts on the saved choice.
                disableRL.requestFocus();
                break;
            case AlartConst.ALERT_TIME_ONE_HOURS:
                oneHoursCB.setChecked(true);
                oneHRL.requestFocus();
                break;
            case AlartConst.ALERT_TIME_TWO_HOURS:
                twoHoursCB.setChecked(true);
                twoHRL.requestFocus();
                break;
            case AlartConst.ALERT_TIME_THREE_HOURS:
                threeHoursCB.setChecked(true);
                threeHRL.requestFocus();
                break;
            default:
                break;
        }
        // setAlertTime receives the dialog and adapter as well as the value, so it can act on
        // both; this row's box is checked only after that call returns. The other three click
        // listeners follow the same pattern with their own constants.
        disableRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setAlertTime(AlartConst.ALERT_TIME_DISABLE, dialog, settingAdapter, context);
                disableCB.setChecked(true);
            }
        });
        oneHRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setAlertTime(AlartConst.ALERT_TIME_ONE_HOURS, dialog, settingAdapter, context);
                oneHoursCB.setChecked(true);
            }
        });
        twoHRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setAlertTime(AlartConst.ALERT_TIME_TWO_HOURS, dialog, settingAdapter, context);
                twoHoursCB.setChecked(true);
            }
        });
        threeHRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setAlertTime(AlartConst.ALERT_TIME_THREE_HOURS, dialog, settingAdapter, context);
                threeHoursCB.setChecked(true);
            }
        });

        // On focus, a box that is not checked gets the selected_def image, while a checked box
        // keeps its current background. Losing focus always restores radio_selector, whether the
        // box is checked or not. The next three listeners repeat this pattern for their rows.
        disableRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!disableCB.isChecked()) {
                        disableCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    disableCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        oneHRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!oneHoursCB.isChecked()) {
                        oneHoursCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    oneHoursCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        twoHRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!twoHoursCB.isChecked()) {
                        twoHoursCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    twoHoursCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        threeHRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!threeHoursCB.isChecked()) {
                        threeHoursCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    threeHoursCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        // Not shown here; the caller shows it.
        return dialog;
    }

    /**
     * Same construction as visionAlertDialog, but with five rows, and clicks go to setScreenTime
     * instead of setAlertTime.
     */
    public static Dialog screenSaverDialog(final Context context, final SettingAdapter settingAdapter){
        final AlertUtils alertUtils = new AlertUtils();
        SharedPreferences sp = context.getSharedPreferences("AlertTime", MODE_PRIVATE);
        // A missing ScreenSaverTime key gives 0, which equals SCREEN_SAVER_TIME_DISABLE, so the
        // Disable row starts checked.
        final int saverTime = sp.getInt("ScreenSaverTime", 0);
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View screenSaverView = inflater.inflate(R.layout.dialog_screen_saver, null);
        dialog.setContentView(screenSaverView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        final RelativeLayout disableRL = screenSaverView.findViewById(R.id.screen_disable_rl);
        final RelativeLayout twoMRL = screenSaverView.findViewById(R.id.screen_2m_rl);
        final RelativeLayout fiveMRL = screenSaverView.findViewById(R.id.screen_5m_rl);
        final RelativeLayout fifteenMRL = screenSaverView.findViewById(R.id.screen_15m_rl);
        final RelativeLayout thirtyMRL = screenSaverView.findViewById(R.id.screen_30m_rl);

        final CheckBox screenDisableCB = screenSaverView.findViewById(R.id.screen_disable);
        final CheckBox screenTwoMinuteCB = screenSaverView.findViewById(R.id.screen_two);
        final CheckBox screenFiveMinuteCB = screenSaverView.findViewById(R.id.screen_five);
        final CheckBox screenFifteenMinute = screenSaverView.findViewById(R.id.screen_fifteen);
        final CheckBox screenThirtyMinute = screenSaverView.findViewById(R.id.screen_thirty);
        // There is no default branch. A stored value outside the five constants, such as 600,000
        // for ten minutes, leaves every box unchecked and no row focused.
        switch (saverTime) {
            case AlartConst.SCREEN_SAVER_TIME_DISABLE:
                screenDisableCB.setChecked(true);
                disableRL.requestFocus();
                break;
            case AlartConst.SCREEN_SAVER_TIME_TWO:
                screenTwoMinuteCB.setChecked(true);
                twoMRL.requestFocus();
                break;
            case AlartConst.SCREEN_SAVER_TIME_FIVE:
                screenFiveMinuteCB.setChecked(true);
                fiveMRL.requestFocus();
                break;
            case AlartConst.SCREEN_SAVER_TIME_FIFTEEN:
                screenFifteenMinute.setChecked(true);
                fifteenMRL.requestFocus();
                break;
            case AlartConst.SCREEN_SAVER_TIME_THIRTY:
                screenThirtyMinute.setChecked(true);
                thirtyMRL.requestFocus();
                break;
        }
        // Each row passes its constant, the dialog and the adapter to setScreenTime, then checks
        // its own box; for example, the fifteen-minute row passes 900,000.
        disableRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setScreenTime(AlartConst.SCREEN_SAVER_TIME_DISABLE, dialog, settingAdapter, context);
                screenDisableCB.setChecked(true);
            }
        });
        twoMRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setScreenTime(AlartConst.SCREEN_SAVER_TIME_TWO, dialog, settingAdapter, context);
                screenTwoMinuteCB.setChecked(true);
            }
        });
        fiveMRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setScreenTime(AlartConst.SCREEN_SAVER_TIME_FIVE, dialog, settingAdapter, context);
                screenFiveMinuteCB.setChecked(true);
            }
        });
        fifteenMRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setScreenTime(AlartConst.SCREEN_SAVER_TIME_FIFTEEN, dialog, settingAdapter, context);
                screenFifteenMinute.setChecked(true);
            }
        });
        thirtyMRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUtils.setScreenTime(AlartConst.SCREEN_SAVER_TIME_THIRTY, dialog, settingAdapter, context);
                screenThirtyMinute.setChecked(true);
            }
        });

        // Same focus swap as in the eye-care picker: selected_def on focus only while unchecked,
        // and radio_selector once focus leaves.
        disableRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!screenDisableCB.isChecked()) {
                        screenDisableCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    screenDisableCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        twoMRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!screenTwoMinuteCB.isChecked()) {
                        screenTwoMinuteCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    screenTwoMinuteCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });
        fiveMRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!screenFiveMinuteCB.isChecked()) {
                        screenFiveMinuteCB.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    screenFiveMinuteCB.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        fifteenMRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!screenFifteenMinute.isChecked()) {
                        screenFifteenMinute.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    screenFifteenMinute.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        thirtyMRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!screenThirtyMinute.isChecked()) {
                        screenThirtyMinute.setBackgroundResource(R.mipmap.selected_def);
                    }
                } else {
                    screenThirtyMinute.setBackgroundResource(R.drawable.radio_selector);
                }
            }
        });

        // Returned unshown, as in visionAlertDialog.
        return dialog;
    }
    /**
     * Builds the factory-reset confirmation. Unlike the pickers, it needs no SettingAdapter and
     * reads no preferences.
     */
    public static Dialog restoreDialog(final Context mContext){
        final Dialog dialog = new Dialog(mContext, R.style.dialogStyle);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View restoreView = inflater.inflate(R.layout.dialog_restore, null);
        RelativeLayout mRelativeLayout = restoreView.findViewById(R.id.rl_restore);
        // Uses the image at that file path as the background when AppUtil reports it exists, and
        // otherwise the bundled background mipmap.
        if (AppUtil.isLauncherBackgroundExists()) {
            ImageLoader.load(mContext, new File("system/menu_config_xml/elmetra_launcher_bg.jpg"), mRelativeLayout);
        }else {
            mRelativeLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.background));
        }
        dialog.setContentView(restoreView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The list order sets the positions the click listener checks: index 0 is cancel and index
        // 1 is restore.
        List<String> stringList = new ArrayList<>();
        stringList.add(mContext.getResources().getString(R.string.exit_cancel));
        stringList.add(mContext.getResources().getString(R.string.restore_factory));
        ExitAdapter exitAdapter = new ExitAdapter(mContext, stringList);
        exitAdapter.setOnItemClickListener(new ExitAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 only dismisses. Any other position dismisses and then sends the
                // MASTER_CLEAR broadcast, the platform's request to wipe the device to factory
                // settings.
                if (position == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent("android.intent.action.MASTER_CLEAR");
                    mContext.sendBroadcast(intent);
                }
            }
        });
        VerticalGridView verticalGridView = restoreView.findViewById(R.id.vg_restore);
        // Keeps the focused item at the window alignment position even at the first and last
        // items, instead of snapping the list to an edge.
        verticalGridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
        verticalGridView.setAdapter(exitAdapter);
        // The dialog is returned unshown for the caller to display.
        return dialog;
    }
}
