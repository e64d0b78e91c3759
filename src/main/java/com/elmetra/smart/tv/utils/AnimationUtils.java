/*
 * Static helpers that play short scale and slide effects on a View. Two kinds of animation are
 * used. View animations (AnimationSet with fill-after) change only how the view is drawn. Property
 * animators (AnimatorSet on SCALE_X/SCALE_Y) change the view's real scale, which stays after they
 * end. Every method does nothing when the view is null, and each call starts a new animation from
 * fixed start values rather than from the view's current look.
 */
package com.elmetra.smart.tv.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * Slides the view sideways by `distance` pixels in 200 ms. Fill-after holds the drawn position
     * at the end, but layout and touch bounds stay where they were.
     */
    public static void startTranslateAnimation(View view, float distance) {

        if (view != null) {
            AnimationSet animationSet = new AnimationSet(true);
            // Only X moves, and the slide always starts at the layout position, so a second call
            // with 40 after a first with 40 redraws from 0 to 40 again instead of reaching 80; a
            // negative distance slides left.
            Animation translateAnimation = new TranslateAnimation(0f, distance, 0f, 0f);
            translateAnimation.setDuration(200);
            translateAnimation.setFillAfter(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.setFillAfter(true);
            view.startAnimation(animationSet);
        }
    }

    /**
     * Scales the view by the factor `scale` around its centre; 1.1 grows it 10%. Fill-after keeps
     * it drawn at that size.
     */
    public static void startScaleAnimation(View v, float scale) {
        if (v != null) {
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimationZoomOut;
            if (v != null) {
                scaleAnimationZoomOut = new ScaleAnimation(1, scale,
                        1, scale,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // 300 ms, slower than the 200 ms slide.
                scaleAnimationZoomOut.setDuration(300);

                animationSet.addAnimation(scaleAnimationZoomOut);
                animationSet.setFillAfter(true);
                v.startAnimation(animationSet);
            }
        }
    }

    /**
     * Grows the view's real scaleX and scaleY from 1f to `scale` in 300 ms, so hit bounds follow
     * the drawn size and the view stays scaled after the animator ends; resetScaleAnimation with
     * the same factor undoes it. Because the start value is fixed at 1f, calling this on a view
     * that is already scaled makes it snap to 1 first.
     */
    public static void startScaleObjectAnimation(View v, float scale) {
        if (v != null) {
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator scaleX;
            ObjectAnimator scaleY;
            if (v != null) {
                scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 1f, scale);
                scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 1f, scale);
                // The duration set on the AnimatorSet overrides the durations of both child
                // animators.
                animationSet.setDuration(300);
                // with() starts both axes together, so the view keeps its proportions while it
                // grows.
                animationSet.play(scaleX).with(scaleY);
                animationSet.start();
            }
        }
    }


    /**
     * Reverses startScaleObjectAnimation, going from `scale` back to 1f. Pass the same factor used
     * to grow the view or it will jump at the start.
     */
    public static void resetScaleAnimation(View v, float scale) {
        if (v != null) {
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator scaleX;
            ObjectAnimator scaleY;
            if (v != null) {
                // Fixed start value `scale`: a view currently at another scale snaps to it before
                // shrinking to 1.
                scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, scale, 1f);
                scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, scale, 1f);
                animationSet.setDuration(300);
                animationSet.play(scaleX).with(scaleY);
                animationSet.start();
            }
        }
    }

    /**
     * Like startScaleAnimation but with a chosen pivot, given as fractions of the view's own size:
     * 0,0 grows from the top-left corner and 1,1 from the bottom-right.
     */
    public static void startAnimation(float scale, final float pivotXValue, final float pivotYValue,View v) {

        if (v != null) {
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimationZoomOut;
            if (v != null) {
                scaleAnimationZoomOut = new ScaleAnimation(1, scale,
                        1, scale,
                        Animation.RELATIVE_TO_SELF, pivotXValue,
                        Animation.RELATIVE_TO_SELF, pivotYValue);
                scaleAnimationZoomOut.setDuration(300);

                animationSet.addAnimation(scaleAnimationZoomOut);
                animationSet.setFillAfter(true);
                animationSet.setFillEnabled(true);
                v.startAnimation(animationSet);
            }
        }
    }

    /**
     * Enlarges a menu item by 1.2 in 300 ms, fixing the pivot near one side edge so the item grows
     * mostly towards the other side.
     */
    public static void menuStartAnimation(View v, Context mContext) {

        if (v != null) {
            AnimationSet animationSet = new AnimationSet(true);
            float scale = 1.2f;
            ScaleAnimation scaleAnimationZoomOut;

            // Only the locale's country code is checked, not its language. For EG, IR and IL the
            // pivot sits at 85% of the width, so a 100 px wide view keeps x=85 fixed and spreads
            // mostly leftward; any other country uses 15%, so it spreads mostly rightward.
            if (mContext.getResources().getConfiguration().locale.getCountry().equals("EG") ||
                    mContext.getResources().getConfiguration().locale.getCountry().equals("IR") ||
                    mContext.getResources().getConfiguration().locale.getCountry().equals("IL")) {

                scaleAnimationZoomOut = new ScaleAnimation(1, scale,
                        1, scale,
                        Animation.RELATIVE_TO_SELF, 0.85f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationZoomOut.setDuration(300);
                animationSet.addAnimation(scaleAnimationZoomOut);
                animationSet.setFillAfter(true);
                v.startAnimation(animationSet);

            } else {

                scaleAnimationZoomOut = new ScaleAnimation(1, scale,
                        1, scale,
                        Animation.RELATIVE_TO_SELF, 0.15f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationZoomOut.setDuration(300);
                animationSet.addAnimation(scaleAnimationZoomOut);
                animationSet.setFillAfter(true);
                v.startAnimation(animationSet);
            }
        }
    }

    /**
     * Scales from `fromScale` to `toScale` over `duration` ms, slowing towards the end. When isGon
     * is true, a second scale from 1 to 1.1 about the centre runs once the first ends.
     */
    public static void startAnimation(final View v, final float fromScale, float toScale, final float pivotXValue, final float pivotYValue, long duration, final boolean isGon) {

        if (v != null) {
            // true makes the set share its interpolator with its children, so the
            // DecelerateInterpolator set below controls the scale animation inside it.
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimationZoomOut;
            if (v != null) {
                scaleAnimationZoomOut = new ScaleAnimation(fromScale, toScale,
                        fromScale, toScale,
                        Animation.RELATIVE_TO_SELF, pivotXValue,
                        Animation.RELATIVE_TO_SELF, pivotYValue);
                // The duration is in milliseconds, so 300 here matches the other helpers.
                scaleAnimationZoomOut.setDuration(duration);
                animationSet.addAnimation(scaleAnimationZoomOut);
                //减速
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setFillAfter(true);
                v.startAnimation(animationSet);

                // The listener sits on the inner ScaleAnimation, not on the set, and the chained
                // step is started from its onAnimationEnd.
                scaleAnimationZoomOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (isGon) {
                            // isGon is passed as false so the chain stops after one step. This new
                            // animation replaces the held one, so the view restarts from scale 1,
                            // not from `toScale`.
                            AnimationUtils.startAnimation(v, 1, 1.1f, 0.5f, 0.5f, 300, false);
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }


        }
    }

}
