// Stand-in for the aggregator's splash listener.
package com.meltezo.adsdkgroup.listener;

public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdTimeOver();

    void onAdSkip();

    void onError(String error);
}
