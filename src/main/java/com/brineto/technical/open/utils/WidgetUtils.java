/*
 * Scales view sizes and margins by the screen's pixel width. setViewMarginsParams sizes the view
 * first, then scales its four margins when its layout params carry margins.
 */
package com.brineto.technical.open.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes and margins given as fractions of the screen's width, so a layout keeps its proportions
 * on any screen. A size of 0 leaves that dimension as the layout sets it.
 */
public class WidgetUtils {

    public static void setViewParams(Context context, View view, double width, double height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout has no params; wrap_content keeps any dimension that is
            // not scaled.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int screen = screenWidth(context);
        if (width != 0) {
            // The cast truncates: 0.25 on a 1920-pixel-wide screen gives 480, and 0.3333 gives
            // 639.
            params.width = (int) (width * screen);
        }
        if (height != 0) {
            // Height is also a fraction of the width: 0.1 on a 1920 by 1080 screen gives 192
            // pixels.
            params.height = (int) (height * screen);
        }
        view.setLayoutParams(params);
    }

    public static void setViewMarginsParams(Context context, View view, double width, double height,
                                            double left, double top, double right, double bottom) {
        setViewParams(context, view, width, height);
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int screen = screenWidth(context);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Unlike sizes, a margin fraction of 0 sets that margin to 0; start and end follow the
            // layout direction.
            params.setMarginStart((int) (left * screen));
            params.setMarginEnd((int) (right * screen));
            params.topMargin = (int) (top * screen);
            params.bottomMargin = (int) (bottom * screen);
            view.setLayoutParams(params);
        }
    }

    private static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
