// Stand-in for the Kuaishou tube page's reward callback.
package com.kwad.sdk.api;

public interface KsTubePage {
    interface RewardCallback {
        void onRewardArrived();

        void onRewardFail(int code);
    }
}
