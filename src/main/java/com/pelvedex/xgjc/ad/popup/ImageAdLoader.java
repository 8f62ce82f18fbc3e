/*
 * Loads one image ad into a container the caller supplies, and keeps the result for later resume
 * and destroy calls. create stores the request fields and the setters attach callbacks. load
 * builds a request config and hands it to SdkAdLoader.loadImgAd, whose listener later stores the
 * ad, notifies the success callback and, when asked, renders the ad with a dislike handler that
 * hides the container. Callbacks are read only when the listener fires, so a setter called after
 * load still counts if the ad has not arrived yet. resume and destroy do nothing until a loaded ad
 * with an entity is stored.
 */
package com.pelvedex.xgjc.ad.popup;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.base.callback.Callback2;
import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.listener.AdLoadListener;
import com.meltezo.adsdkgroup.listener.DislikeListener;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.CAdData;
import com.pelvedex.xgjc.ad.util.AdSdkManager;
import com.pelvedex.xgjc.agreement.ChannelChecker;

//图片广告
public class ImageAdLoader {
    private Activity activity;
    private String adPage;
    private int position;
    private int posId;
    private ViewGroup container;
    /**
     * Overwritten on every onAdLoad, even with null; resume and destroy check it and its entity
     * before use.
     */
    private CAdData adData;
    private Callback2<CAdData> successCallback;
    private Callback2<String> errorCallback;
    private DislikeListener dislikeCallback;
    private int width;
    private int height;

    /**
     * adId becomes the request's position id, and width and height go unchanged into the request
     * config as the ad size.
     */
    public static ImageAdLoader create(@NonNull Activity activity, String adPage, int position, ViewGroup container, int adId, int width, int height) {
        ImageAdLoader adLoader = new ImageAdLoader();
        adLoader.activity = activity;
        adLoader.adPage = adPage;
        adLoader.position = position;
        adLoader.container = container;
        adLoader.posId = adId;
        adLoader.width = width;
        adLoader.height = height;
        return adLoader;
    }

    /**
     * Nothing is freed when no ad has loaded or the loaded ad has no entity.
     */
    public void destroy() {
        if (adData != null && adData.getAdEntity() != null) {
            adData.getRenderType();
            adData.destroy();
        }
    }

    public ImageAdLoader setErrorCallback(Callback2<String> callback) {
        errorCallback = callback;
        return this;
    }

    public CAdData getAdData() {
        return adData;
    }

    /**
     * Returns at once; results arrive only through the callbacks. When
     * ChannelChecker.isUiEnabledChannel() is true or the activity is null, nothing is requested
     * and no callback ever fires. needDislike decides both whether a dislike listener is attached
     * and whether the ad is rendered at all; with false the ad is only fetched and stored, and
     * getAdData can hand it out.
     */
    public ImageAdLoader load(boolean needDislike) {
        if (ChannelChecker.isUiEnabledChannel()) return this;
        if (activity != null) {
            BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                    .setRequestPosId(posId)
                    .setGoldPostion(false)
                    .setAdPage(adPage)
                    .setAdWidth(width)
                    .setAdHeight(height)
                    .setPosition(position)
                    .setParentView(container)
                    .build();

            SdkAdLoader.loadImgAd(activity, config, new AdLoadListener<CAdData>() {
                @Override
                public void onAdLoad(CAdData cAdData) {
                    // The success callback fires before adData is stored and before rendering, and
                    // is skipped for a null result.
                    if (successCallback != null && cAdData!= null) {
                        successCallback.back(cAdData);
                    }
                    adData = cAdData;
                    // Ads of type 1017 are stored and reported as loaded, but get no dislike
                    // listener and no rendering here.
                    if (cAdData != null && cAdData.getAdType() != 1017) {
                        if (needDislike) {
                            cAdData.setDislikeListener(new DislikeListener() {
                                @Override
                                public void onDislike(int i, String s) {
                                    // A dislike hides the whole container before the reason code
                                    // and text are passed on.
                                    ViewUtils.gone(container);
                                    if (dislikeCallback!= null) {
                                        dislikeCallback.onDislike(i, s);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // The renderer is picked by the ad's render type and draws into the
                            // same container given to the request config.
                            AdSdkManager.getAdapter(cAdData.getRenderType()).render(cAdData, activity, container);
                        }
                    }
                }

                @Override
                public void onAdFail(final String error) {
                    // A failed load hides the container, then passes the error text to the error
                    // callback if one is set.
                    ViewUtils.gone(container);
                    if (errorCallback != null) {
                        errorCallback.back(error);
                    }
                }
            });
        }
        return this;
    }

    public void resume() {
        if (adData != null && adData.getAdEntity() != null) {
            adData.resume();
        }
    }

    public ImageAdLoader setSuccessCallback(Callback2<CAdData> callback) {
        successCallback = callback;
        return this;
    }
}
