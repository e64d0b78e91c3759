/*
 * A loading dialog that lays a translucent panel with a spinning image over the window while a
 * request runs. The constructor inflates the layout, binds the views, prepares the rotation and
 * sets up the window, so the dialog is ready before any caller uses it. Callers then toggle it
 * with doShowAction, which starts the spin just before showing and clears it just before
 * dismissing. The context must be an Activity, because it is cast both to get the inflater and to
 * check whether it is finishing.
 */
package com.elmetra.smart.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.AppUtil;

public class RequestingDialog extends Dialog {

    Context mContext;
    LayoutInflater inflater;
    View view;
    @BindView(R.id.dialog_appmanage_linear)
    LinearLayout mLinear;
    @BindView(R.id.dialog_request_loading_iv)
    ImageView mIvLoading;
    Animation circle_anim;//旋转动画

    public RequestingDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
        // A context that is not an Activity fails here with a ClassCastException.
        inflater = ((Activity) mContext).getLayoutInflater();
        initView();
    }

    private void initView() {
        view = inflater.inflate(R.layout.dialog_request, null);
        // Binding has to happen before the alpha line below, which would otherwise find mLinear
        // null.
        ButterKnife.bind(this, view);

        initAnimation();

        mLinear.setAlpha(0.85f);

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setAttributes(AppUtil.getWindowParams(getWindow()));
        getWindow().setWindowAnimations(R.style.sliding_style); // 添加动画

        // The back key or a touch outside also closes the dialog without going through
        // doShowAction.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    void initAnimation() {
        circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();  //旋转的速度变化率
        circle_anim.setInterpolator(interpolator);
    }

    /**
     * Repeating the current state does nothing, because each branch checks isShowing first.
     */
    public void doShowAction(boolean isShow) {
        // A finishing activity shows no dialog, but still takes down the one it shows.
        if (isShow && !isShowing() && !((Activity) mContext).isFinishing()) {
            mIvLoading.startAnimation(circle_anim);  //开始动画
            show();
        } else if (!isShow && isShowing()) {
            mIvLoading.clearAnimation();
            dismiss();
        }
    }
}
