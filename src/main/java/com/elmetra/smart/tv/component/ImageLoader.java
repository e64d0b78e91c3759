/*
 * Loads a drawable resource ID into an ImageView through Glide, scoped to the given context's
 * lifecycle.
 */
package com.elmetra.smart.tv.component;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadWithID(Context mContext, int res, ImageView imageView){
        Glide.with(mContext)
                .load(res)
                .into(imageView);
    }

}
