// Stand-in for GSYVideoPlayer's Debuger (shrunk name): logs.
package com.shuyu.gsyvideoplayer.j;

import android.util.Log;

public class b {
    public static void c(String msg) {
        Log.d("GSYVideoPlayer", msg);
    }
}
