/*
 * Renders an ad whose own SDK draws its template into the container. It then listens to that ad's
 * events and forwards show and click to the base class notifiers. All other events are ignored.
 */
package com.pelvedex.xgjc.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.helper.ViewUtils;
import com.meltezo.adsdkgroup.listener.AdEventListener;
import com.meltezo.adsdkgroup.model.CAdData;

public class TemplateAdRenderer extends AdRenderer {

    @Override
    public void render(CAdData adData, Activity activity, ViewGroup container) {
        if (adData == null || activity == null || activity.isDestroyed()) {
            return;
        }
        ViewUtils.show(container);
        adData.renderTemplate(container);
        // The anonymous listener keeps a reference to this renderer, so show and click reports
        // reach whichever show and click callbacks are set at the time of the event.
        adData.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdShow() {
                TemplateAdRenderer.this.notifyShown();
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onAdClick(View view) {
                TemplateAdRenderer.this.notifyClicked();
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdComplete() {

            }
        });
    }
}
