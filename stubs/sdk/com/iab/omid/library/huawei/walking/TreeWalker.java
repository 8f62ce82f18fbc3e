// Stand-in for the measurement SDK's view tree walker.
package com.iab.omid.library.huawei.walking;

public class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
