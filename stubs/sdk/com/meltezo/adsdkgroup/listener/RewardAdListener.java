// Stand-in for the aggregator's rewarded video listener.
package com.meltezo.adsdkgroup.listener;

import android.view.View;

public interface RewardAdListener {
    void onAdShow();

    void onAdClick(View view);

    void onAdClose();

    void onVideoComplete();

    void onReward();

    void onDownloadFinished();

    void onInstalled();

    void onDownloadFailed();

    void onDownloadStart();

    void onDownloadProgress(long current, long total);
}
