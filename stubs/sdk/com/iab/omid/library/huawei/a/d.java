// Stand-in for the measurement SDK's volume observer: observes nothing.
package com.iab.omid.library.huawei.a;

import android.content.Context;
import android.os.Handler;

public class d {
    public d(Handler handler, Context context, a registry, c listener) {
    }

    public void a() {
    }

    public void b() {
    }
}
