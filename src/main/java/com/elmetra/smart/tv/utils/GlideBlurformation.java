/*
 * Blurs an image for Glide by shrinking it eightfold, box-blurring the small copy across and then
 * down, and scaling the result back to the input's size. All instances count as equal and share
 * one cache key, so Glide may reuse a cached blur for any of them.
 */
package com.elmetra.smart.tv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs an image for the home background: it is shrunk, box-blurred and drawn back at full size.
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.elmetra.smart.tv.utils.GlideBlurformation";
    /**
     * Shrink factor: a 1920x1080 image is blurred at 240x135, which makes the blur cheap and wider
     * once scaled up.
     */
    private static final int SAMPLING = 8;
    /**
     * Window of up to 9 pixels, 4 on each side; at an edge, pixel 0 averages only pixels 0 to 4.
     */
    private static final int RADIUS = 4;

    public GlideBlurformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Keeps at least one pixel: a 5-pixel-wide image gives 5/8 = 0, raised to 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, true);
        boxBlur(pixels, width, height, false);
        Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    /** Each pixel becomes the mean of the pixels within RADIUS along one direction. */
    private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        // Reads from an untouched copy so pixels already averaged in this pass don't feed their
        // neighbours.
        int[] source = pixels.clone();
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int p = source[horizontal ? line * width + k : k * width + line];
                    // Unsigned shift keeps alpha in 0 to 255.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // n is at least 1 since the window always holds i; the division truncates.
                pixels[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
