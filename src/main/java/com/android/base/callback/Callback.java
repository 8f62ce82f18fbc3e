package com.android.base.callback;

/** A call without arguments. */
public interface Callback {
    void call();
}
