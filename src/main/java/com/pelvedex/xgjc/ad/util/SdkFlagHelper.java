/*
 * Uses reflection to set a static AtomicBoolean field inside an SDK class to false, and reports
 * whether this worked.
 */
package com.pelvedex.xgjc.ad.util;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkFlagHelper {

    /**
     * Any exception is swallowed and turned into false: the class or field is absent, the field
     * holds no AtomicBoolean, or access fails. If an exception is thrown after
     * setAccessible(true), the field stays accessible.
     */
    public static boolean disableSdkFlag() {
        boolean result = true;
        try {
            Class<?> aClass = Class.forName("com.bytedance.sdk.dp.proguard.k" + ".h");
            Field field = aClass.getDeclaredField("a");
            field.setAccessible(true);
            Object flag = field.get(null);
            AtomicBoolean.class.getMethod("set", boolean.class).invoke(flag, false);
            field.setAccessible(false);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static void doNothing() {
    }
}
