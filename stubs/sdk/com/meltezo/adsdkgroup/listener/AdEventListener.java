// Stand-in for the aggregator's ad event listener.
package com.meltezo.adsdkgroup.listener;

import android.view.View;

public interface AdEventListener {
    void onAdShow();

    void onRenderFail();

    void onAdClick(View view);

    void onAdSkip();

    void onAdClose();

    void onADStatusChanged();

    void onAdComplete();
}
