/*
 * Binds a GDT native ad. When the data is a CAdDataGdtNative with an entity, the entity is bound
 * to the container's gdt_ad_container view; any other data keeps only the base bindings. The main
 * image stays visible.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.base.callback.Callback;
import com.android.base.helper.Logger;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.rnxun.wyjc.R;

public class GdtAdTemplate extends AdTemplate {

    @Override
    protected void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        if (data instanceof CAdDataGdtNative) {
            Logger.log("【自渲染广告】", "GDTImg");
            NativeUnifiedADData adEntity = ((CAdDataGdtNative) data).getAdEntity();
            if (adEntity != null) {
                NativeAdContainer gdtNativeAdContainer = container.findViewById(R.id.gdt_ad_container);
                adEntity.bindAdToView(activity, gdtNativeAdContainer, null, null, null);
            }
        }
    }

    /**
     * Overrides the base default of false, so bindViews shows the image view.
     */
    @Override
    protected boolean isImageVisible() {
        return true;
    }
}
