/*
 * Requests a splash ad, renders it into a container, and reports the splash lifecycle through an
 * ActionCallback. onStart is called when the ad is clicked; onStop is called on time-out, skip or
 * a render error, and also when the channel check skips the ad. The activity is held only weakly,
 * so both show and the load listener check it before use and do nothing once it is gone. create
 * stores the request fields. show starts the asynchronous load and returns at once; the success
 * and error callbacks are read when the result arrives.
 */
package com.pelvedex.xgjc.ad.popup;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.base.callback.Callback2;
import com.meltezo.adsdkgroup.listener.AdLoadListener;
import com.meltezo.adsdkgroup.listener.SplashAdListener;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.pelvedex.xgjc.callback.ActionCallback;
import com.pelvedex.xgjc.agreement.ChannelChecker;

import java.lang.ref.WeakReference;

public class SplashAdLoader {
    /**
     * A weak reference lets the activity be collected while a load is still pending.
     */
    private WeakReference<Activity> activityRef;
    private String adPage;
    private int timeout;
    private ViewGroup container;
    private int posId;
    private CAdSplashData adData;
    private ActionCallback skipListener;
    private Callback2<CAdSplashData> successCallback;
    private Callback2<String> errorCallback;

    public static SplashAdLoader create(@NonNull Activity activity, String adPage, int timeout, ViewGroup container, int adid, ActionCallback skipListener) {
        SplashAdLoader adLoader = new SplashAdLoader();
        adLoader.activityRef = new WeakReference<>(activity);
        adLoader.adPage = adPage;
        adLoader.timeout = timeout;
        adLoader.container = container;
        adLoader.posId = adid;
        adLoader.skipListener = skipListener;
        return adLoader;
    }

    public SplashAdLoader setErrorCallback(Callback2<String> callback) {
        errorCallback = callback;
        return this;
    }

    public SplashAdLoader show() {
        // When the channel check holds, onStop is called at once so the caller can go on as if the
        // splash had ended, and nothing is loaded.
        if (ChannelChecker.isUiEnabledChannel()) {
            if (skipListener != null) {
                skipListener.onStop();
            }
            return this;
        }
        // A collected activity makes show return without any callback, so the caller gets neither
        // onStop nor an error.
        if (activityRef.get() == null) {
            return this;
        }
        SdkAdLoader.loadSplash(activityRef.get(), posId, false, adPage, timeout, new AdLoadListener<CAdSplashData>() {
            @Override
            public void onAdLoad(CAdSplashData cAdSplashData) {
                adData = cAdSplashData;
                if (successCallback != null) {
                    successCallback.back(cAdSplashData);
                }
                // The listener is attached before renderSplash, so show, click, skip and error
                // events raised during rendering reach it.
                cAdSplashData.setSplashAdListener(new SplashAdListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdClicked() {
                        if (skipListener != null) {
                            skipListener.onStart();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (skipListener != null) {
                            skipListener.onStop();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (skipListener != null) {
                            skipListener.onStop();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        if (skipListener != null) {
                            skipListener.onStop();
                        }
                    }
                });
                // If the activity was collected during the load, the ad is stored and reported as
                // a success but never rendered, and onStop never fires.
                if (activityRef.get() == null) {
                    return;
                }
                cAdSplashData.renderSplash(activityRef.get(), container);
            }

            @Override
            public void onAdFail(final String error) {
                // A load failure reaches only the error callback, not skipListener. A caller that
                // waits for onStop to move on must also handle this callback.
                if (errorCallback != null) {
                    errorCallback.back(error);
                }
            }
        });
        return this;
    }

    public SplashAdLoader setSuccessCallback(Callback2<CAdSplashData> callback) {
        successCallback = callback;
        return this;
    }
}
