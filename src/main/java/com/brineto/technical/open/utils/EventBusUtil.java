package com.brineto.technical.open.utils;

import com.brineto.technical.open.entity.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's event bus. Events are delivered at once, on the sending thread, to every
 * registered root view.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
