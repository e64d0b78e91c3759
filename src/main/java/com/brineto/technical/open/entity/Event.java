package com.brineto.technical.open.entity;

import java.util.List;

/**
 * A message on the event bus: a code that says what it is and the data it carries.
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getEventCode() {
        return code;
    }

    public T getEventData() {
        return data;
    }

    /** Carried as data by an event that asks its receiver for a list. */
    public interface onResponedObjecListener {
        void onReturnObject(List list);
    }
}
