package com.android.base.callback;

/** A call with one value. */
public interface Callback2<T> {
    void back(T t);
}
