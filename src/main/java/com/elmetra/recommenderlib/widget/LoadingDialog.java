/*
 * Loading dialog whose content is the dialog_progress layout, inflated by its Builder. The Builder
 * picks the themed or the default constructor, and onCreate installs the view. The window's focus
 * callback starts the frame animation on loadingImageView's background, and onStop halts it.
 */
package com.elmetra.recommenderlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elmetra.recommenderlib.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    private AnimationDrawable loadingAnimation;
    private View contentView;
    /**
     * Applied in onCreate. The Builder here offers no setter, so it keeps its default of false.
     */
    private boolean cancelOnTouchOutside;

    public LoadingDialog(Builder builder) {
        super(builder.context);
        contentView = builder.contentView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    private LoadingDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        contentView = builder.contentView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain and loss and starts the animation each time. The image's
        // background must be an AnimationDrawable, or the cast throws.
        if (contentView != null) {
            ImageView img_logo = contentView.findViewById(R.id.loadingImageView);
            loadingAnimation = (AnimationDrawable) img_logo.getBackground();
            loadingAnimation.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    public static final class Builder {
        private boolean cancelOnTouchOutside;
        /**
         * -1 means no theme was set, which makes create() use the constructor without a style.
         */
        private int themeResId = -1;
        Context context;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
            // Inflated with no parent. The view is built once per Builder, so every dialog that
            // Builder creates shares it.
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        }

        public Builder setTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public LoadingDialog create() {
            if (themeResId != -1) {
                return new LoadingDialog(this, themeResId);
            } else {
                return new LoadingDialog(this);
            }
        }
    }
}
