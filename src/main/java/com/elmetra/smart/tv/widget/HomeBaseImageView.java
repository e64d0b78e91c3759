/*
 * A half-transparent image view that debounces blurred background loads. Each setImageHead call
 * cancels any pending load, and Glide loads a non-empty URL with a blur transform only after one
 * second with no newer call, so a burst of calls loads just the last URL. The blurred image goes
 * into the ImageView passed on the first call, not into this view.
 */
package com.elmetra.smart.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elmetra.smart.tv.R;
import com.elmetra.smart.tv.utils.GlideBlurformation;

@SuppressLint("AppCompatCustomView")
public class HomeBaseImageView extends ImageView {

    ImageView iv;
    public HomeBaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAlpha(0.5f);
    }

    final int DELAY_TIME = 1000;

    public void setImageHead(String url,ImageView imageView){
        if(iv==null){
            iv = imageView;
        }
        handler.removeMessages(5);
        // An empty URL shows the home background colour on this view at once; the pending load has
        // already been cancelled.
        if(TextUtils.isEmpty(url)){
            setImageResource(R.color.home_bg_color);
        }else{
            Message message = handler.obtainMessage(5,url);
            handler.sendMessageDelayed(message,DELAY_TIME);
        }
    }

    /**
     * A load still waiting when the screen closes is dropped: it would start for a destroyed
     * activity.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(5);
        super.onDetachedFromWindow();
    }

    /**
     * Created on the constructing thread's looper, so its messages run there; what 5 marks a
     * pending load whose obj is the URL.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 5:
                    String url =  (String)msg.obj;
                    if(!TextUtils.isEmpty(url)){
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideBlurformation(getContext()));
                        Glide.with(getContext())
                                .load(url)
                                .apply(requestOptions)
                                .into(iv);
                    }
                    break;
            }
        }
    };
}
