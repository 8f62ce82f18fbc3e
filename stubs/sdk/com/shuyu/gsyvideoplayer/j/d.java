// Stand-in for GSYVideoPlayer's GSYVideoType (shrunk name): the render/show type setting.
package com.shuyu.gsyvideoplayer.j;

public class d {
    private static int type;

    public static int a() {
        return type;
    }

    public static void f(int value) {
        type = value;
    }
}
