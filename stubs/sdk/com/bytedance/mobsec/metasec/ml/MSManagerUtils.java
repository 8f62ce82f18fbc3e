// Stand-in for ByteDance Metasec (anti-fraud service): accepts set-up and hands out a manager that drops reports.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

public class MSManagerUtils {
    private static final MSManager MANAGER = new MSManager();

    public static void init(Context context, MSConfig config) {
    }

    public static MSManager get(String appId) {
        return MANAGER;
    }
}
