// Stand-in for the aggregator's ad configuration hook.
package com.meltezo.adsdkgroup.helper;

import android.content.Context;

public final class AdSdkHelper {
    public static void init(Context context, Object adConfig) {
    }
}
