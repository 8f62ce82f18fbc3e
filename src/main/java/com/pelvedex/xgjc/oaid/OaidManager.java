/*
 * Keeps one static oaid string and fills it through the com.github.gzuliyujiang.oaid classes. init
 * calls a.n at most once, guarded by initialized. Both obtain methods read a.g() and, when that
 * gives null or empty, start a.h with a callback. Values from a.g() and from the callback's a
 * method are written under the key oaid through Pref. Both fields are volatile and are set under
 * double-checked locking on the class.
 */
package com.pelvedex.xgjc.oaid;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.base.callback.Callback2;
import com.android.base.helper.Pref;
import com.android.base.helper.Logger;

public final class OaidManager {
    /**
     * Set to true after the first init attempt even if a.n threw, so later init calls return early
     * and never retry.
     */
    private static volatile boolean initialized = false;
    private static volatile String oaid;

    private OaidManager() {
    }

    static String getOaid() {
        return oaid;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise the lookup runs under the class
     * lock. On the a.h path this call returns "" unless the callback has already stored a value,
     * so the first caller can get "" and a later caller a filled value.
     */
    public static String obtainOaid(final Context context) {
        if (TextUtils.isEmpty(oaid)) {
            synchronized (OaidManager.class) {
                if (TextUtils.isEmpty(oaid)) {
                    oaid = com.github.gzuliyujiang.oaid.a.g();
                    if (oaid == null || oaid.length() == 0) {
                        Logger.log("getting ==");
                        // Not available yet: request it asynchronously, the result lands in the callback
                        com.github.gzuliyujiang.oaid.a.h(context, new com.github.gzuliyujiang.oaid.b() {
                            @Override
                            public void a(String idSupplier) {
                                oaid = idSupplier;
                                Pref.edit().putString("oaid", getOaid()).commit();
                                Logger.log("oaid号== complete" + getOaid());
                            }

                            @Override
                            public void b(Exception e) {
                                // Storing "" keeps getOaid non-null. Because TextUtils.isEmpty
                                // treats "" as empty, the next obtain call runs the whole lookup
                                // again.
                                oaid = "";
                                Logger.log("oaid号== error" + getOaid());
                            }
                        });
                    }else{
                        Pref.edit().putString("oaid", oaid).commit();
                        Logger.log("oaid号== has" + oaid);
                    }
                }
            }
        }else{
            Pref.edit().putString("oaid", oaid).commit();
            Logger.log("oaid号==" + oaid);
        }
        // Turns null into "", so this method never returns null. For example, if a.g() returns
        // null and the callback has not run yet, the result is "".
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }


    /**
     * Runs the same lookup as obtainOaid but hands the value to callback instead of returning it.
     * callback may be null. On the a.h path, callback is invoked from inside the b override's
     * methods rather than before this method returns.
     */
    public static void obtainOaidAsync(final Context context, final Callback2<String> callback) {
        if (TextUtils.isEmpty(oaid)) {
            synchronized (OaidManager.class) {
                if (TextUtils.isEmpty(oaid)) {
                    oaid = com.github.gzuliyujiang.oaid.a.g();
                    if (oaid == null || oaid.length() == 0) {
                        Logger.log("getting ==");
                        com.github.gzuliyujiang.oaid.a.h(context, new com.github.gzuliyujiang.oaid.b() {
                            @Override
                            public void a(String idSupplier) {
                                oaid = idSupplier;
                                Pref.edit().putString("oaid", getOaid()).commit();
                                Logger.log("oaid号== complete" + getOaid());
                                if(callback != null) callback.back(getOaid());
                            }

                            @Override
                            public void b(Exception e) {
                                oaid = "";
                                Logger.log("oaid号== error" + getOaid());
                                if(callback != null) callback.back(getOaid());
                            }
                        });
                    }else{
                        Pref.edit().putString("oaid", oaid).commit();
                        Logger.log("oaid号== has" + oaid);
                        if(callback != null) callback.back(oaid);
                    }
                }
            }
        }else{
            Pref.edit().putString("oaid", oaid).commit();
            Logger.log("oaid号==" + oaid);
            if(callback != null) callback.back(oaid);
        }
    }

    public static void init(Application application) {
        Logger.log("OaidManager init. register");
        // Reads the volatile flag without locking as a fast path. The check is repeated inside the
        // lock, so threads that race past this point still run a.n only once.
        if (initialized) {
            Logger.log("OaidManager init. registered");
            return;
        }
        synchronized (OaidManager.class) {
            if (!initialized) {
                try {
                    com.github.gzuliyujiang.oaid.a.n(application);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                initialized = true;
            }
        }
    }

}
