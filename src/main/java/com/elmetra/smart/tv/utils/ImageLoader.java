/*
 * Loads an image file through Glide and shows it as a view's background rather than as image
 * content.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class ImageLoader {

    /** Loads an image file as the view's background; the background stays if it can't be read. */
    public static void load(Context context, File file, View view) {
        // The target is tied to the view, so Glide cancels or replaces this request when the same
        // view gets a new load.
        Glide.with(context).load(file).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            // Failure and clearing do nothing, so whatever background the view had stays in place.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
