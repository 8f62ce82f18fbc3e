/*
 * Embeds the video view of a TT native ad. For CAdDataTTAdNative data with an entity, the entity's
 * ad view is added, filling and centered, to the rl_tt_video layout, or to ad_container when that
 * id is missing. The logo bitmap, if present, is then shown in the ad_icon view.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.base.callback.Callback;
import com.android.base.helper.Logger;
import com.android.base.helper.ViewUtils;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative;
import com.rnxun.wyjc.R;

public class TtVideoAdTemplate extends AdTemplate {

    @Override
    public void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        if (data instanceof CAdDataTTAdNative) {
            TTNativeAd adEntity = ((CAdDataTTAdNative) data).getAdEntity();
            if (adEntity != null) {
                Logger.log("【自渲染广告】", "TTVideo");
                final View videoView = adEntity.getAdView();
                RelativeLayout rlTtVideo = container.findViewById(R.id.rl_tt_video);
                if (rlTtVideo == null) {
                    rlTtVideo = container.findViewById(R.id.ad_container);
                }
                // bindViews hid rl_tt_video, so it has to be shown here or the added video stays
                // invisible.
                ViewUtils.show(rlTtVideo);
                RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                vlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlTtVideo.addView(videoView, vlp);
            }
        }
        // This icon step runs for every data type, not only for TT native ads with an entity.
        ImageView iconView = container.findViewById(R.id.ad_icon);
        if (data.getAdLogo() != null) {
            ViewUtils.show(iconView);
            iconView.setImageBitmap(data.getAdLogo());
        }
    }
}
