// Stand-in for the aggregator's error reporting service: reports go nowhere.
package com.meltezo.adsdkgroup;

import android.content.Context;

import com.meltezo.adsdkgroup.hit.MidErType;

public final class HitReporter {
    public static void report(Context context, MidErType type, String app, String accessKey, String userId, String wxCode,
                              String version, String os, Object channel, String message) {
    }

    public static void hitMidError(Context context, MidErType type, String app, String accessKey, String userId, String wxCode,
                                   String version, String os, Object channel, String message) {
    }
}
