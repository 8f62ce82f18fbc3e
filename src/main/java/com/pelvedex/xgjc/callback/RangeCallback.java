/*
 * Declares one hook that receives a start score and a random value.
 */
package com.pelvedex.xgjc.callback;

public abstract class RangeCallback {
    public abstract void onRangeChanged(int startScore, int randomValue);
}
