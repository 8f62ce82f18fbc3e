// Stand-in for ByteDance AppLog (attribution/analytics): sends nothing; the device id it issues is the device's ANDROID_ID.
package com.bytedance.applog;

import android.content.Context;
import android.provider.Settings;

public class AppLog {
    private static String did = "";

    public static void init(Context context, InitConfig config) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        did = id == null ? "" : id;
    }

    public static void addDataObserver(IDataObserver observer) {
        observer.onIdLoaded(did, did, "");
    }
}
