// Stand-in for the measurement SDK's ad session list: holds no sessions.
package com.iab.omid.library.huawei.b;

import java.util.Collections;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Iterable<com.iab.omid.library.huawei.adsession.a> c() {
        return Collections.emptyList();
    }
}
