// Stand-in for the aggregator's client: no exposure limit.
package com.meltezo.adsdkgroup;

public final class AdSdkClient {
    private static final AdSdkClient INSTANCE = new AdSdkClient();

    public static AdSdkClient getInstance() {
        return INSTANCE;
    }

    public boolean isExposureAllowed() {
        return true;
    }
}
