// Stand-in for GSYVideoPlayer's CommonUtil (shrunk name): finds the activity behind a context.
package com.shuyu.gsyvideoplayer.j;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class a {
    public static Activity o(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
