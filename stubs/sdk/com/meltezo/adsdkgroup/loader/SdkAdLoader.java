// Stand-in for the aggregator's loader: every request fills with a plain ad, on the main looper.
package com.meltezo.adsdkgroup.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meltezo.adsdkgroup.callback.AdLoadCallback;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.listener.AdLoadListener;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

public final class SdkAdLoader {
    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdVideoData> listener) {
        post(() -> listener.onAdLoad(new CAdVideoData()));
    }

    public static void loadSplash(Activity activity, int posId, boolean gold, String adPage, int timeout,
                                  AdLoadListener<CAdSplashData> listener) {
        post(() -> listener.onAdLoad(new CAdSplashData()));
    }

    @SuppressWarnings("rawtypes")
    public static void loadImgAd(Activity activity, BaseAdRequestConfig config, AdLoadListener<CAdData> listener) {
        post(() -> listener.onAdLoad(new CAdData<>()));
    }

    public static void loadInsertAd(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData<?>> callback) {
        // setting stub.ad.insert=fail: no interstitial fills
        post(() -> {
            if ("fail".equals(System.getProperty("stub.ad.insert"))) callback.onAdFail("no fill");
            else callback.onAdLoad(new CAdData<>());
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
