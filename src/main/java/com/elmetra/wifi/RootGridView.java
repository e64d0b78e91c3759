/*
 * A RecyclerView that steers D-pad focus itself and keeps the focused item centred in the list.
 * Key presses pass through dispatchKeyEvent, which picks the next view with FocusFinder, focuses
 * it, pushes focus down into a RecyclerView nested in it and scrolls so the new item sits
 * mid-list. Every scroll step restarts a 300 ms delayed message; once scrolling has been quiet
 * that long, the handler refocuses a middle child if no child holds focus and reports onStop to
 * the listener. The focused child is drawn last so it paints over its neighbours, and clipping is
 * off so it may draw beyond its own bounds.
 */
package com.elmetra.wifi;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class RootGridView extends RecyclerView {
    private static final String TAG ="RootGridView";
    /**
     * Time of the last handled DPAD_UP press in wall-clock milliseconds; presses arriving within
     * 200 ms of it are swallowed.
     */
    private long mLastUpTime;
    /**
     * Set on each D-pad move and by setChildRecycler; getmLastView falls back to the first child
     * while it is null.
     */
    private View mLastView;//上次获得焦点的项目
    private onSmoothScrollStateListener onSmoothScrollStateListener;
    /**
     * Scratch value for getChildDrawingOrder: the focused child's index among the attached
     * children.
     */
    private int mPosition;
    private final int MSG_SCROLL_TAG=0;
    /**
     * Quiet period in milliseconds after the last onScrolled call before the scroll counts as
     * stopped.
     */
    private final int SEND_TIME=300;
    /**
     * False until the first stop message has run, so the very first settled scroll never moves
     * focus; it stays true afterwards.
     */
    private boolean isInit;
    /**
     * Direction of the last scroll step with non-zero dy; it chooses the centring formula in the
     * stop handler.
     */
    private boolean isScrollDownDirection;

    public RootGridView(Context context) {
        this(context,null);
    }

    public RootGridView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public RootGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the view.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_SCROLL_TAG://滚动动画消息
                    // msg.obj carries the last dy as a boxed Integer; here it is only logged.
                    int dy= (int) msg.obj;
                    Log.v(TAG,"dy>>>"+dy);
                    // Focus is restored only when no child currently holds it.
                    if(isInit&&getFocusedChild()==null){
                        // targetPos is a child index, not an adapter position: half the visible
                        // span, rounded half up. With first visible 3 and last visible 8, (8-3)/2
                        // = 2.5 rounds to 3, so the fourth attached child is chosen.
                        int targetPos=new BigDecimal ((((LinearLayoutManager)getLayoutManager()).findLastVisibleItemPosition()-
                                ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition())/(float)2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                        if(getChildAt(targetPos)!=null){
                            getChildAt(targetPos).requestFocus();
                            // Both branches move the child's centre to the list's centre; the
                            // formulas are mirror images and give the same delta, child centre
                            // minus list centre. Example: top 400, height 200, list height 600
                            // gives 400+100-300 = 200 px down.
                            if(isScrollDownDirection){
                                int offset=getChildAt(targetPos).getTop()+getChildAt(targetPos).getHeight()/2-getHeight()/2;
                                smoothScrollBy(0, offset);
                            }else{

                                int offset=getHeight()/2-(getChildAt(targetPos).getBottom()-getChildAt(targetPos).getHeight()/2);
                                smoothScrollBy(0, -offset);
                            }

                        }
                    }
                    // Set after the check so it only takes effect from the next stop; the listener
                    // hears onStop once per quiet period whether or not focus moved.
                    isInit=true;
                    if(onSmoothScrollStateListener!=null){
                        onSmoothScrollStateListener.onStop();
                    }
                    break;
            }
        }
    };

    private void init(Context context, AttributeSet attrs, int defStyle) {
        initView();
    }


    private void initView(){
        // Children get focus first; the list itself takes focus only when none of them will.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setWillNotDraw(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
        // With clipping off, the focused child drawn last can paint outside its own bounds over
        // its neighbours and the padding.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setItemAnimator(null);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(onSmoothScrollStateListener!=null){
                    onSmoothScrollStateListener.onScrolling();
                }
                // Steps with dy of zero leave the recorded direction unchanged.
                if(dy!=0){
                    isScrollDownDirection=dy>0?true:false;
                }
                // Removing and then re-posting turns the stop message into a debounce: it fires
                // only SEND_TIME ms after the final scroll step.
                handler.removeMessages(MSG_SCROLL_TAG);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_SCROLL_TAG,dy),SEND_TIME);
            }
        });
    }
    public void setOnSmoothScrollStateListener(onSmoothScrollStateListener mOnSmoothScrollStateListener){
     this.onSmoothScrollStateListener=mOnSmoothScrollStateListener;
    }
    @Override
    public boolean isInTouchMode() {
        // On API 19 only, this reports non-touch mode just while the list has focus and the system
        // is not in touch mode; every other case reports touch mode. Other API levels defer to the
        // framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return !(hasFocus() && !super.isInTouchMode());
        } else {
            return super.isInTouchMode();
        }
    }

    /**
     * Works out the scroll needed to show rect, given in child coordinates, inside the padded
     * area. Vertical example with no padding and height 800: a rect from 100 to 900 gives
     * offScreenTop 0 and offScreenBottom 100, so dy = min(100, 100) = 100; one from 50 to 950
     * gives dy = min(50, 150) = 50, leaving its top at the edge.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        int parentLeft = getPaddingLeft();
        int parentRight = getWidth() - getPaddingRight();

        int parentTop = getPaddingTop();
        int parentBottom = getHeight() - getPaddingBottom();

        int childLeft = child.getLeft() + rect.left;
        int childTop = child.getTop() + rect.top;
        int childRight = childLeft + rect.width();
        int childBottom = childTop + rect.height();


        // The left and top values are negative when the rect starts before the visible area, the
        // right and bottom values positive when it runs past the end, and each is zero when that
        // edge is inside.
        int offScreenLeft = Math.min(0, childLeft - parentLeft);
        int offScreenRight = Math.max(0, childRight - parentRight);
        int offScreenTop = Math.min(0, childTop - parentTop);
        int offScreenBottom = Math.max(0, childBottom - parentBottom);

        boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        boolean canScrollVertical = getLayoutManager().canScrollVertically();

        // Favor the "start" layout direction over the end when bringing one side or the other
        // of a large rect into view. If we decide to bring in end because start is already
        // visible, limit the scroll such that start won't go out of bounds.
        final int dx;
        if (canScrollHorizontal) {
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                dx = offScreenRight != 0 ? offScreenRight
                        : Math.max(offScreenLeft, childRight - parentRight);
            } else {
                dx = offScreenLeft != 0 ? offScreenLeft
                        : Math.min(childLeft - parentLeft, offScreenRight);
            }
        } else {
            dx = 0;
        }

        // Favor bringing the top into view over the bottom. If top is already visible and
        // we should scroll to make bottom visible, make sure top does not go out of bounds.
        final int dy;
        if (canScrollVertical) {
            dy = offScreenTop != 0 ? offScreenTop
                    : Math.min(childTop - parentTop, offScreenBottom);
        } else {
            dy = 0;
        }

        // Returns true only when a scroll was started: immediate jumps with scrollBy, otherwise
        // the scroll is animated.
        if (dx != 0 || dy != 0) {
            if (immediate) {
                scrollBy(dx, dy);
            } else {
                smoothScrollBy(dx, dy);
            }
            postInvalidate();
            return true;
        }

        return false;
    }

    @Override
    public int getBaseline() {
        // No baseline, so baseline alignment in a parent ignores this view.
        return -1;
    }

    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }



    /**
     * Swaps two drawing slots so the focused child is painted last, on top. With 5 children and
     * focus at index 2, slot 4 returns 2 and slot 2 returns 4, while the other slots keep their
     * own index.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View view = getFocusedChild();
        if (view != null) {
            // Turns the adapter position into an index among the attached children by subtracting
            // the first attached child's position; a negative result leaves the default order.
            mPosition = getChildAdapterPosition(view) - getFirstVisiblePosition();
            if (mPosition >= 0) {
                if (i == childCount - 1) {
                    // Clamps an index beyond the last slot so the returned value stays in range.
                    if (mPosition > i) {
                        mPosition = i;
                    }
                    i = mPosition;
                } else if (i == mPosition) {
                    i = childCount - 1;
                }
            }
        }
        return i;
    }

    public int getFirstVisiblePosition() {
        // Adapter position of the first attached child, or 0 when no child is attached.
        return getChildCount() != 0 ? getChildAdapterPosition(getChildAt(0)) : 0;
    }

    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }



    public View getmLastView(){
        // Can still return null when the list has no children.
        return mLastView==null?getChildAt(0):mLastView;
    }
    /**
     * Lets the framework dispatch the key first, then applies its own focus moves on every action
     * except ACTION_UP, which covers both presses and repeats. A true return marks the key
     * consumed; otherwise the framework's result is returned.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean mConsumed=super.dispatchKeyEvent(event);
        final View f = getFocusedChild();
        if(f!=null&&event.getAction()!= KeyEvent.ACTION_UP) {

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    long mNowTime = System.currentTimeMillis();
                    Log.i(TAG, "getRepeatCount is :" + event.getRepeatCount() + "--time>>" + (mNowTime - mLastUpTime));
                    // Throttles UP to one move per 200 ms; faster presses and repeats are
                    // swallowed without moving focus.
                    if (mNowTime - mLastUpTime > 200) {
                        View upView = FocusFinder.getInstance().findNextFocus(this, f, FOCUS_UP);
                        Log.i(TAG, "upView is null:" + (upView == null)+"--focusView>"+f.toString());
                        if (upView != null) {
                            upView.requestFocus();
                            mLastView = upView;
                            // When the new item is a container, focus is pushed down into a
                            // RecyclerView nested inside it.
                            if (upView instanceof ViewGroup)
                                setChildRecycler((ViewGroup) upView);

                            // Scrolls so the item's centre lands at the list's centre, the same
                            // delta as the upward branch of the stop handler.
                            int offset = getHeight() / 2 - (upView.getBottom() - upView.getHeight() / 2);
                            smoothScrollBy(0, -offset);
                            mLastUpTime = System.currentTimeMillis();

                            return true;
                        } else {
                            Log.i(TAG, "tab cache view");
                            // With no view above, the press is still timed and the key falls back
                            // to the framework's result.
                            mLastUpTime = System.currentTimeMillis();
                            break;
                        }
                    } else {
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    View downView = FocusFinder.getInstance().findNextFocus(this, f, FOCUS_DOWN);
                    Log.i(TAG, " downView is null:" + (downView == null));
                    if (downView != null) {
                        downView.requestFocus();
                        mLastView = downView;
                        if (downView instanceof ViewGroup)
                            setChildRecycler((ViewGroup) downView);

                        int offset = downView.getTop() + downView.getHeight() / 2 - getHeight() / 2;
                        smoothScrollBy(0, offset);
                        return true;
                    } else {
                        // DOWN is consumed even when no view lies below, so focus never leaves the
                        // list through its bottom edge.
                        return true;
                    }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    View leftView = FocusFinder.getInstance().findNextFocus(this, f, FOCUS_LEFT);
                    Log.i(TAG, "leftView is null:" + (leftView == null));
                    if (leftView != null) {
                        leftView.requestFocus();
                        mLastView = leftView;
                        return true;
                    } else {
                        // LEFT and RIGHT report the key as not consumed when nothing lies that
                        // way, leaving it to the framework.
                        return false;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    View rightView = FocusFinder.getInstance().findNextFocus(this, f, FOCUS_RIGHT);
                    if (rightView != null) {
                        rightView.requestFocus();
                        mLastView = rightView;
                        return true;
                    } else {
                        return false;
                    }

            }
        }
        return mConsumed;
    }
    /**
     * Walks the container depth first. Each RecyclerView it finds requests focus and becomes
     * mLastView, so the last one in traversal order wins, and it does not search inside a
     * RecyclerView it has found.
     */
    private void setChildRecycler(ViewGroup viewGroup){
        for(int i=0;i<viewGroup.getChildCount();i++){
            if(viewGroup.getChildAt(i) instanceof RecyclerView) {
                Log.i(TAG,"RecyclerView is"+viewGroup.getChildAt(i).toString());

                viewGroup.getChildAt(i).requestFocus();
                mLastView=viewGroup.getChildAt(i);
            }else if(viewGroup.getChildAt(i) instanceof ViewGroup){
                Log.i(TAG,"ViewGroup is"+viewGroup.getChildAt(i).toString());

                setChildRecycler((ViewGroup) viewGroup.getChildAt(i));

            }
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }


    @Override
    protected void onDetachedFromWindow() {
        // a scroll's pending stop is not run for a view that has left its window
        handler.removeMessages(MSG_SCROLL_TAG);
        if (getLayoutManager() != null) {
            super.onDetachedFromWindow();
        }
    }
    /**
     * Gets onScrolling on every scroll step and onStop once scrolling has been quiet for SEND_TIME
     * ms.
     */
    public interface onSmoothScrollStateListener{
        void onStop();
        void onScrolling();
    };
}
