package com.brineto.technical.open.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The body of a screen: inflates its layout into itself, binds its views and talks to its
 * presenter. A root view that registers on the event bus gets every Event in onEventDoAction.
 */
public abstract class RootView extends FrameLayout {
    protected Context mContext;
    protected RxPresenter mPresenter;
    private Unbinder mUnbinder;

    public RootView(Context context) {
        super(context);
        mContext = context;
        mPresenter = bindPresenter();
    }

    public abstract RxPresenter bindPresenter();

    /** The layout inflated into this view. */
    public abstract int setContentId();

    /** Runs once the layout is inflated and bound. */
    public abstract void initView();

    /** Runs after initView: the screen's first requests. */
    public abstract void requestDataAction();

    /**
     * Registered before the layout inflates, so events posted by the views inside reach it.
     */
    void init() {
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        LayoutInflater.from(mContext).inflate(setContentId(), this);
        mUnbinder = ButterKnife.bind(this);
        initView();
        requestDataAction();
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe
    public void onEvent(Event event) {
        onEventDoAction(event);
    }

    protected void onEventDoAction(Event event) {
    }

    protected void onResume() {
    }

    protected void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
