// Stand-in for the measurement SDK's ad session.
package com.iab.omid.library.huawei.adsession;

import com.iab.omid.library.huawei.a.c;

public class a {
    public c getAdSessionStatePublisher() {
        return null;
    }
}
