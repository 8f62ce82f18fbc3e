// Stand-in for the measurement SDK's app state observer: the app is never in the foreground to it.
package com.iab.omid.library.huawei.b;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(a listener) {
    }

    public void b() {
    }

    public void c() {
    }

    public boolean d() {
        return false;
    }

    public interface a {
        void a(boolean visible);
    }
}
