/*
 * Keeps the main image visible and, when the ad data has a logo bitmap, shows that bitmap in the
 * ad_icon view.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.base.callback.Callback;
import com.android.base.helper.Logger;
import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.model.CAdData;
import com.rnxun.wyjc.R;

public class TtImageAdTemplate extends AdTemplate {

    @Override
    protected void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        Logger.log("【自渲染广告】", "TTImg");
        // The icon is looked up again and shown whenever a logo exists, even if the base class hid
        // it for a different truncated ad type.
        ImageView iconView = container.findViewById(R.id.ad_icon);
        if (data.getAdLogo() != null) {
            ViewUtils.show(iconView);
            iconView.setImageBitmap(data.getAdLogo());
        }
    }

    @Override
    protected boolean isImageVisible() {
        return true;
    }
}
