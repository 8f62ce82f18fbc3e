/*
 * Declares one hook reporting a value, its maximum, and completion.
 */
package com.pelvedex.xgjc.callback;

public abstract class ValueCallback {
    public abstract void onValueChanged(int value, int maxValue, boolean isDone);
}
