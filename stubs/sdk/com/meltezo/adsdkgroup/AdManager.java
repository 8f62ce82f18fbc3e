// Stand-in for the aggregator's ad manager.
package com.meltezo.adsdkgroup;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void onAppResume() {
    }
}
