/*
 * Loads and plays a rewarded video and reports whether the user earned the reward, with a cooldown
 * between rewarded plays. show and showWithKey first apply isBlocked and the cooldown measured
 * from the static lastShowTime, then call loadVideo. loadVideo requests the ad and, for render
 * type 1, plays it while tracking reward and click flags until the video closes. On close, the
 * reward listener gets the ad's eCPM and the click flag if a reward was granted; otherwise the
 * close listener gets them. Only a rewarded close restarts the cooldown, and because lastShowTime
 * is static the cooldown covers all instances.
 */
package com.pelvedex.xgjc.ad.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.base.callback.Callback;
import com.android.base.callback.Callback2;
import com.android.base.helper.Logger;
import com.android.base.helper.ToastHelper;
import com.meltezo.adsdkgroup.AdSdkClient;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.listener.AdLoadListener;
import com.meltezo.adsdkgroup.listener.RewardAdListener;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.pelvedex.xgjc.business.remote.model.VmConf;
import com.pelvedex.xgjc.callback.RangeCallback;
import com.pelvedex.xgjc.callback.ValueCallback;
import com.pelvedex.xgjc.agreement.ChannelChecker;

// 观看视频广告
public class VideoAdLoader {
    public Activity activity;
    private String adPage;
    private int position;
    private Callback2<CAdVideoData> successCallback;
    private Callback2<String> errorCallback;
    /**
     * Called on a rewarded close with the eCPM, 1 or 0 for clicked, and false.
     */
    private ValueCallback rewardListener;
    /**
     * Called on a close without a reward, or on a rewarded close when no reward listener is set,
     * with the eCPM and 1 or 0 for clicked.
     */
    private RangeCallback closeListener;
    /**
     * Called when the cooldown stops a show, so the caller can carry on without a video.
     */
    private Callback skipCallback;
    private int posId; // 广告位ID

    /**
     * Returns true silently when the channel check holds. When the ad client disallows further
     * exposure, it sends a fixed message to the error callback, shows a long toast about the daily
     * video limit, and returns true.
     */
    private boolean isBlocked() {
        if (ChannelChecker.isUiEnabledChannel()) return true;
        if (!AdSdkClient.getInstance().isExposureAllowed()) {
            if (errorCallback!= null) {
                errorCallback.back("曝光限制");
            }
            ToastHelper.showLong("今日视频数已达上限，请明日再来～");
            return true;
        }
        return false;
    }

    /**
     * Requests a video for posId with no size or parent view; everything after the request happens
     * in the listener below.
     */
    private VideoAdLoader loadVideo(ViewGroup adRoot) {
        // 加载数据
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setPosition(position)
                .build();
        SdkAdLoader.loadVideo(activity, config, new AdLoadListener<CAdVideoData>() {
            // These flags belong to this listener, so each load tracks its own play. rewarded is
            // also reset on load; clicked starts false for each new listener.
            private boolean rewarded = false;
            private boolean clicked = false;

            @Override
            public void onAdLoad(CAdVideoData cAdData) {
                // A null result is reported as an error string and nothing is played.
                if (cAdData == null) {
                    if (errorCallback != null) {
                        errorCallback.back("cAdData==null");
                    }
                    return;
                }
                rewarded = false;
                if (successCallback != null) {
                    successCallback.back(cAdData);
                }
                Logger.log("激励视频加载成功");
                // Only render type 1 is played. Type 2 sends "error" to the error callback after
                // the success callback has already fired, and any other type is neither played nor
                // reported.
                if (cAdData.getRenderType() == 1){
                    cAdData.showAd(activity);
                    cAdData.setRewardAdListener(new RewardAdListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClick(View view) {
                            clicked = true;
                        }

                        @Override
                        public void onAdClose() {
                            // A close counts as rewarded only if onReward fired earlier in this
                            // play. Example: the reward listener is set but the user closes before
                            // onReward, so the close listener is called instead. intValue drops
                            // any fraction of the eCPM.
                            if (rewardListener != null && rewarded) {
                                rewardListener.onValueChanged(cAdData.getECPM().intValue(), clicked ? 1 : 0, false);
                                // Only a rewarded close starts the cooldown, so closing early lets
                                // the user try again at once.
                                lastShowTime = System.currentTimeMillis();
                            } else if (closeListener != null) {
                                closeListener.onRangeChanged(cAdData.getECPM().intValue(), clicked ? 1 : 0);
                            }
                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onReward() {
                            // Read when the video closes to choose between the reward and close
                            // listeners.
                            rewarded = true;
                        }

                        @Override
                        public void onDownloadFinished() {

                        }

                        @Override
                        public void onInstalled() {

                        }

                        @Override
                        public void onDownloadFailed() {

                        }

                        @Override
                        public void onDownloadStart() {

                        }

                        @Override
                        public void onDownloadProgress(long l, long l1) {

                        }
                    });
                } else if (cAdData.getRenderType() == 2) {
                    if (errorCallback != null) {
                        errorCallback.back("error");
                    }
                }
            }

            @Override
            public void onAdFail(final String error) {
                if (errorCallback != null) {
                    errorCallback.back(error);
                }
            }
        });
        return this;
    }

    /**
     * The close, skip, success and error callbacks are not part of create and come from the
     * setters.
     */
    public static VideoAdLoader create(@NonNull Activity activity, String adPage, int position, int posid, ValueCallback rewardListener) {
        VideoAdLoader adLoader = new VideoAdLoader();
        adLoader.activity = activity;
        adLoader.adPage = adPage;
        adLoader.position = position;
        adLoader.rewardListener = rewardListener;
        adLoader.posId = posid;
        return adLoader;
    }

    public VideoAdLoader setErrorCallback(Callback2<String> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * 显示激励视频广告
     */
    public VideoAdLoader show() {
        if (isBlocked()) {
            return this;
        }
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastShowTime;
        // scanVideoLimit is in seconds and is compared in milliseconds. With a limit of 30 and
        // 12,500 ms since the last reward, 12,500 <= 30,000 blocks the show, and the toast says 30
        // - 12 = 18 seconds because the integer division drops the fraction. lastShowTime 0 means
        // no rewarded close yet, so the first show always passes this check.
        if (lastShowTime != 0 && deltaTime <= VmConf.getShared().scanVideoLimit * 1000) {
            ToastHelper.show("不能频繁观看视频，请于" + (VmConf.getShared().scanVideoLimit - deltaTime / 1000) + "秒后重试");
            if (skipCallback != null) skipCallback.call();
            return this;
        }
        // Only show displays this loading toast; showWithKey loads without it.
        ToastHelper.show("正在加载视频…");
        loadVideo(null);
        return this;
    }

    /**
     * Applies the same block check and cooldown as show, then loads without a loading toast.
     */
    public VideoAdLoader showWithKey(String key) {
        if (isBlocked()) {
            return this;
        }
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastShowTime;
        if (lastShowTime != 0 && deltaTime <= VmConf.getShared().scanVideoLimit * 1000) {
            ToastHelper.show("不能频繁观看视频，请于" + (VmConf.getShared().scanVideoLimit - deltaTime / 1000) + "秒后重试");
            if (skipCallback != null) {
                skipCallback.call();
            }
            return this;
        }
        loadVideo(null);
        return this;
    }

    public VideoAdLoader setCloseListener(RangeCallback callback) {
        this.closeListener = callback;
        return this;
    }

    public VideoAdLoader setSkipCallback(Callback callback) {
        this.skipCallback = callback;
        return this;
    }

    // 静态变量
    public static long lastShowTime = 0;
}
