// Stand-in for ByteDance AppLog (attribution/analytics): accepts its set-up and sends nothing.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }
}
