/*
 * Sets up the application-wide state on start: a static context for getContext, the recommender
 * library's context, and the update task in debug mode for debug builds.
 */
package com.elmetra.smart.tv;

import android.app.Application;
import android.content.Context;

import com.elmetra.product.update.productupdatelib.task.ProductUpdateTask;
import com.elmetra.recommenderlib.util.ContextGetter;

public class CustomApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ContextGetter.init(this);
        ProductUpdateTask.getInstance().init(this, BuildConfig.DEBUG);
    }

    public static Context getContext() {
        return context;
    }
}
