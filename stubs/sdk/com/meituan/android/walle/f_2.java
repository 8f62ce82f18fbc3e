// Stand-in for Walle's APK channel reader: answers system property stub.channel.walle, or null.
package com.meituan.android.walle;

import android.content.Context;

public class f_2 {
    public static String b(Context context) {
        return System.getProperty("stub.channel.walle");
    }
}
