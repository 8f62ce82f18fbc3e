/*
 * Base for ad renderers: subclasses draw an ad into a container and call the protected notify
 * methods. Those methods forward to optional show and click callbacks and skip any that are unset.
 */
package com.pelvedex.xgjc.render;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.base.callback.Callback;
import com.meltezo.adsdkgroup.model.CAdData;

public abstract class AdRenderer {

    // 传给模板，作为关闭按钮的点击回调
    protected Callback templateListener;
    private Callback showListener;
    private Callback clickListener;

    protected void notifyShown() {
        if (showListener != null) {
            showListener.call();
        }
    }

    protected void notifyClicked() {
        if (clickListener != null) {
            clickListener.call();
        }
    }

    public abstract void render(CAdData adData, Activity activity, ViewGroup container);

    /**
     * Sets only the show callback and returns this renderer for chaining.
     */
    public AdRenderer setListener(Callback showListener) {
        this.showListener = showListener;
        return this;
    }
}
