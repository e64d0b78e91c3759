package com.elmetra.recommenderlib.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类.
 */
public class ToastUtils {

    /**
     * Captured once on first use of the class. Every overload resolves resources and builds its
     * toast through it.
     */
    private static Context context = ContextGetter.applicationContext();

    /**
     * One Toast is reused, so later calls replace its text and duration instead of queuing.
     */
    private static Toast toast;

    /**
     * 显示短时间提示.<br>
     * 1. 合理使用资源文件中的提示语;<br>
     * 2. 本方法会自动获取字符串资源;<br>
     * 
     * @param resId
     *     字符串资源Id
     */
    public static void show(int resId) {
        show(context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 合理使用资源文件中的提示语;<br>
     * 2. 本方法会自动获取字符串资源;<br>
     * 3. 可设置显示的时长;<br>
     * 
     * @param resId
     *     字符串资源Id
     * @param duration
     *     显示时长，可以取的值是Toast.LENGTH_SHORT和Toast.LENGTH_LONG
     */
    public static void show(int resId, int duration) {
        show(context.getResources().getText(resId), duration);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 本方法不能自动获取字符串资源;<br>
     * 
     * @param text
     *     字符串
     */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 本方法直接显示字符串;<br>
     * 2. 可设置显示的时长;<br>
     * 
     * @param text
     *     字符串
     * @param duration
     *     显示时长，可以取的值是Toast.LENGTH_SHORT和Toast.LENGTH_LONG
     */
    public static void show(CharSequence text, int duration) {
        // Null or empty text shows the fixed network-check prompt instead.
        if (TextUtils.isEmpty(text == null ? "" : text.toString())) {
            text = "请检查您的网络！";
        }

        if (null == toast) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 显示短时间提示.<br>
     * 1. 合理使用资源文件中的提示语;<br>
     * 2. 本方法会自动获取字符串资源;<br>
     * 
     * @param resId
     *     字符串资源Id
     */
    public static void show(int resId, Object... args) {
        // show(id, Toast.LENGTH_LONG) resolves to show(int, int), not this varargs form.
        show(String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 本方法直接显示字符串;<br>
     * 
     * @param text
     *     字符串
     */
    public static void show(String text, Object... args) {
        // A String passed with arguments goes through String.format, so a literal % must be %%. A
        // String alone resolves to show(CharSequence) and is shown unformatted.
        show(String.format(text, args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 合理使用资源文件中的提示语;<br>
     * 2. 本方法会自动获取字符串资源;<br>
     * 3. 可设置显示的时长;<br>
     * 
     * @param resId
     *     字符串资源Id
     * @param duration
     *     显示时长，可以取的值是Toast.LENGTH_SHORT和Toast.LENGTH_LONG
     */
    public static void show(int resId, int duration, Object... args) {
        show(String.format(context.getResources().getString(resId), args), duration);
    }

    /**
     * 显示短时间提示.<br>
     * 1. 本方法直接显示字符串;<br>
     * 2. 可设置显示的时长;<br>
     * 
     * @param text
     *     字符串
     * @param duration
     *     显示时长，可以取的值是Toast.LENGTH_SHORT和Toast.LENGTH_LONG
     */
    public static void show(String text, int duration, Object... args) {
        show(String.format(text, args), duration);
    }
}
