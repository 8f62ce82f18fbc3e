/*
 * Shows the logo view with the ic_ks_logo drawable on its left and keeps the main image visible;
 * it adds nothing beyond the base template's bindings.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.base.callback.Callback;
import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.model.CAdData;
import com.rnxun.wyjc.R;

public class KsLogoAdTemplate extends AdTemplate {

    @Override
    protected void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        ViewUtils.show(logoView);
        if (logoView != null) {
            logoView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ks_logo, 0, 0, 0);
        }
    }

    @Override
    protected boolean isImageVisible() {
        return true;
    }
}
