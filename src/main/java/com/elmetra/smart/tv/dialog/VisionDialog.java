/*
 * A dialog that shows a VisionView list on a translucent panel over the window. The constructor
 * inflates the layout, binds the views, sizes the list with WidgetUtils using the factors 0.53 and
 * 0.194, and sets up the window. doShowAction refreshes the adapter's data before each show. While
 * the Activity is finishing, it neither shows nor dismisses.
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
import com.elmetra.smart.tv.adapter.VisionAdapter;
import com.elmetra.smart.tv.utils.AppUtil;
import com.elmetra.smart.tv.widget.VisionView;

public class VisionDialog extends Dialog {

    Context mContext;
    LayoutInflater inflater;
    View view;
    @BindView(R.id.dialog_appmanage_linear)
    LinearLayout mLinear;
    @BindView(R.id.dialog_vision_list)
    VisionView visionView;

    public VisionDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
        // The context must be an Activity; otherwise this cast throws.
        inflater = ((Activity) mContext).getLayoutInflater();
        init();
    }

    private void init() {
        view = inflater.inflate(R.layout.dialog_vision, null);
        ButterKnife.bind(this, view);

        mLinear.setAlpha(0.85f);
        WidgetUtils.setViewParams(mContext, visionView, 0.53, 0.194);

        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setAttributes(AppUtil.getWindowParams(getWindow()));
        getWindow().setWindowAnimations(R.style.sliding_style); // 添加动画

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    public void doShowAction(boolean isShow) {
        // Unlike RequestingDialog, a finishing activity also blocks the dismiss branch.
        if (!((Activity) mContext).isFinishing()) {
            if (isShow && !isShowing()) {
                ((VisionAdapter) visionView.getAdapter()).setNotifyData();
                show();
            } else if (!isShow && isShowing()) {
                dismiss();
            }
        }
    }
}
