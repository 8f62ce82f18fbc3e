// Stand-in for ByteDance hume's APK channel reader: answers system property stub.channel.hume, or null.
package com.bytedance.hume.readapk;

import android.content.Context;

public class a {
    public static String e(Context context) {
        return System.getProperty("stub.channel.hume");
    }
}
