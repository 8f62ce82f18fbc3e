// Stand-in for the OAID reader (device advertising id): the id is system property stub.oaid; unset, there is none.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public class a {
    public static void n(Application application) {
    }

    public static String g() {
        return System.getProperty("stub.oaid");
    }

    public static void h(Context context, b callback) {
        String id = g();
        if (id == null || id.isEmpty()) {
            callback.b(new UnsupportedOperationException("OAID not supported"));
        } else {
            callback.a(id);
        }
    }
}
