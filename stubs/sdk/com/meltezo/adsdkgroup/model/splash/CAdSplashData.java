// Stand-in for a splash ad: rendering it shows and ends it at once, or fails without a container.
package com.meltezo.adsdkgroup.model.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.listener.SplashAdListener;

public class CAdSplashData {
    private SplashAdListener listener;

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void renderSplash(Activity activity, ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (container == null) {
                listener.onError("no container");
            } else {
                listener.onAdShow();
                listener.onAdTimeOver();
            }
        });
    }
}
