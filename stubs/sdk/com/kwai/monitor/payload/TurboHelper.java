// Stand-in for the Kwai attribution channel reader: answers system property stub.channel.kwai, or null.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return System.getProperty("stub.channel.kwai");
    }
}
