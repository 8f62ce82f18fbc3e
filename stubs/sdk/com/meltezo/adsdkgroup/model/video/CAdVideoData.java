// Stand-in for a rewarded/full-screen video: showing it plays through, rewards (unless stub.ad.reward=false) and closes.
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;

import com.meltezo.adsdkgroup.listener.RewardAdListener;
import com.meltezo.adsdkgroup.model.CAdData;

public class CAdVideoData extends CAdData<Object> {
    private RewardAdListener rewardListener;

    public CAdVideoData() {
        super(1);
    }

    public Number getECPM() {
        return 100;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        rewardListener = listener;
    }

    public void showAd(Activity activity) {
        post(() -> {
            if (rewardListener != null) {
                rewardListener.onAdShow();
                rewardListener.onVideoComplete();
                if (!"false".equals(System.getProperty("stub.ad.reward"))) rewardListener.onReward();
                rewardListener.onAdClose();
            }
        });
    }
}
