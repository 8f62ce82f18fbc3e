/*
 * Renders a self-drawn native ad by choosing an AdTemplate from the material type and the
 * truncated ad type, then letting that template bind the views in the container. The renderer's
 * templateListener is handed to the template as its close handler. The renderer's notifyShown is
 * passed as the template's callback, so show listeners are reached through the base class. Null
 * input, a null container or a destroyed activity makes render do nothing.
 */
package com.pelvedex.xgjc.render;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.base.helper.Logger;
import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.model.CAdData;
import com.pelvedex.xgjc.render.template.AdTemplate;
import com.pelvedex.xgjc.render.template.AdTypeUtil;
import com.pelvedex.xgjc.render.template.DrawAdTemplate;
import com.pelvedex.xgjc.render.template.GdtAdTemplate;
import com.pelvedex.xgjc.render.template.KsLogoAdTemplate;
import com.pelvedex.xgjc.render.template.TtImageAdTemplate;
import com.pelvedex.xgjc.render.template.TtVideoAdTemplate;

/**
 * 按素材类型和广告类型选择模板渲染广告
 */
public class NativeAdRenderer extends AdRenderer {
    /**
     * Holds the template from the latest render call; it is reset on each call, so an unmatched
     * case leaves it null.
     */
    AdTemplate template = null;

    @Override
    public void render(CAdData adData, Activity activity, ViewGroup container) {
        if (adData == null || activity == null || activity.isDestroyed() || container == null) {
            return;
        }
        // Truncation lets longer ad type codes match the four-digit cases below, for example 10021
        // becomes 1002.
        int adType = AdTypeUtil.truncateAdType(adData.getAdType());
        int type = adData.getMaterialType();
        ViewUtils.show(container);
        Logger.log("【NativeTypeAd】==", "类型materialType==" + type + "   adType=" + adType + "==广告id==");
        // Material type 10001 picks the video or draw template; other material types pick image
        // templates. When no case matches, no template is used.
        template = null;
        if (type == 10001) {
            if (adType == 1002) {
                template = new TtVideoAdTemplate();
            } else if (adType == 1021) {
                template = new DrawAdTemplate();
            }
        } else {
            if (adType == 1002) {
                template = new TtImageAdTemplate();
            } else if (adType == 1011) {
                template = new GdtAdTemplate();
            } else if (adType == 1021) {
                template = new KsLogoAdTemplate();
            }
        }
        if (template != null) {
            template.setListener(templateListener);
            template.show(adData, activity, container, this::notifyShown);
        }

    }
}
