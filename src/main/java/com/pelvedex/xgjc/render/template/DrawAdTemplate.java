/*
 * Shows the feed container and the logo view, puts the ic_ks_logo drawable on the logo's left, and
 * has the ad data render a draw ad into the feed container when that container exists.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.base.callback.Callback;
import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.model.CAdData;
import com.rnxun.wyjc.R;

public class DrawAdTemplate extends AdTemplate {

    @Override
    protected void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        ViewUtils.show(containerView, logoView);
        if (logoView != null) {
            logoView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_ks_logo, 0, 0, 0);
        }
        if (containerView != null) {
            data.renderDraw(containerView);
        }
    }
}
