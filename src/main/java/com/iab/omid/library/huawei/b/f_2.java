/*
 * Keeps one shared instance that owns a d built from its factory and forwards volume and
 * visibility changes to the ad sessions and the TreeWalker. a(Context) must run before b() or c(),
 * because only it assigns e, which those two then start or stop. b() also registers this object
 * with b.a() and starts the TreeWalker when b.a().d() is true. A new volume is stored for d() and
 * pushed to the state publisher of every session that a.a().c() returns, while a(boolean) starts
 * or stops the TreeWalker.
 */
package com.iab.omid.library.huawei.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.huawei.walking.TreeWalker;

public class f_2 implements com.iab.omid.library.huawei.a.c, b.a {

    private static f_2 a_4;

    private final com.iab.omid.library.huawei.a.b d;
    private final com.iab.omid.library.huawei.a.e_2 c;

    private com.iab.omid.library.huawei.a.d e;
    private a f;

    /**
     * Last volume passed to a(float); it stays 0 until the first call.
     */
    private float b_3 = 0.f;

    public f_2(com.iab.omid.library.huawei.a.e_2 factory, com.iab.omid.library.huawei.a.b monitor) {
        this.c = factory;
        this.d = monitor;
    }

    public static f_2 a() {
        if (a_4 == null) {
            com.iab.omid.library.huawei.a.b monitor = new com.iab.omid.library.huawei.a.b();
            com.iab.omid.library.huawei.a.e_2 factory = new com.iab.omid.library.huawei.a.e_2();
            a_4 = new f_2(factory, monitor);
        }
        return a_4;
    }

    private a e(){
        if (f == null){
            f = a.a();
        }
        return f;
    }

    @Override
    public void a(float volume) {
        this.b_3 = volume;
        for (com.iab.omid.library.huawei.adsession.a adSession : e().c()) {
            adSession.getAdSessionStatePublisher().a(volume);
        }
    }

    public void a(Context context){
        com.iab.omid.library.huawei.a.a adSessions = d.a();
        Handler handler = new Handler();
        e = c.a(handler, context, adSessions, this);
    }

    @Override
    public void a(boolean visible) {
        if (visible) {
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }
    }

    public void b(){
        b.a().a(this);
        b.a().b();
        if (b.a().d()) {
            TreeWalker.getInstance().a();
        }
        e.a();
    }

    public void c(){
        TreeWalker.getInstance().b();
        b.a().c();
        e.b();
    }

    public float d(){
        return b_3;
    }
}
