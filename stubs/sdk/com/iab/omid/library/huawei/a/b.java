// Stand-in for the measurement SDK's session registry holder.
package com.iab.omid.library.huawei.a;

public class b {
    private final a registry = new a();

    public a a() {
        return registry;
    }
}
