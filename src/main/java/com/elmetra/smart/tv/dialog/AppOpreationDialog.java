/*
 * Shows a semi-transparent dialog that lists app operations in an AppOpreationView. The
 * constructor builds the whole view once: it inflates the layout from the Activity, binds fields
 * with ButterKnife and sets the window parameters and animation. Later, doShowAction refreshes the
 * list adapter with the system-app flag and then shows the dialog, or dismisses it. The context
 * must be an Activity because both the constructor and doShowAction cast it.
 */
package com.elmetra.smart.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brineto.technical.open.utils.WidgetUtils;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.adapter.AppOpreationAdapter;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.widget.AppOpreationView;

public class AppOpreationDialog extends Dialog {
    @BindView(R.id.list)
    AppOpreationView appOpreationView;
    @BindView(R.id.dialog_appmanage_linear)
    LinearLayout mLinear;
    Context mContext;
    LayoutInflater inflater;
    View view;
    String[] appsStrings;
    public AppOpreationDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
        // A non-Activity context fails this cast with ClassCastException.
        inflater = ((Activity)context).getLayoutInflater();
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_appmanage, null);
        appsStrings = mContext.getResources().getStringArray(R.array.app_manage);
        // Must follow inflate, because until binding runs, appOpreationView and mLinear are null
        // and the lines below would throw.
        ButterKnife.bind(this, view);
        mLinear.setAlpha(0.85f);
        WidgetUtils.setViewParams(mContext, appOpreationView, 0.261,0);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setAttributes(AppUtil.getWindowParams(getWindow()));
        getWindow().setWindowAnimations(R.style.sliding_style);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void doShowAction(boolean isShow, boolean isSys) {
        // Does nothing once the Activity is finishing, so no dialog window is opened over a
        // closing Activity.
        if (((Activity)mContext).isFinishing()) {
            return;
        }
        // Each branch runs only on a real state change, so repeated calls with the same flag do
        // nothing.
        if (isShow && !isShowing()) {
            // Assumes the list's adapter is an AppOpreationAdapter. It is refreshed before show so
            // the list is current when it appears.
            AppOpreationAdapter customListAdapter = (AppOpreationAdapter) appOpreationView.getAdapter();
            customListAdapter.setNotifyData(isSys);
            show();
        } else if (!isShow && isShowing()) {
            dismiss();
        }
    }
}
