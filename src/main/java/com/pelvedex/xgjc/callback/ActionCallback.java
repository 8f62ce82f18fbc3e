/*
 * Declares start and stop hooks that subclasses must implement.
 */
package com.pelvedex.xgjc.callback;

public abstract class ActionCallback {

    public abstract void onStart();

    public abstract void onStop();

}
