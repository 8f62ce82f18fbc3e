// Stand-in for the ad aggregator's facade: keeps the context and user property; every network starts at once.
package com.meltezo.adsdkgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltezo.adsdkgroup.f.j;
import com.meltezo.adsdkgroup.hit.UserProperty;

public final class a {
    private static final a INSTANCE = new a();
    private Context context;
    private UserProperty property;

    public static a w() {
        return INSTANCE;
    }

    public void o(Context app, Context ctx, String accessKey, String appId, String appName, Object sdkParams, boolean debug) {
        context = app;
    }

    public void M(String ttAppId, j callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(true));
    }

    public void J(String gdtAppId) {
    }

    public void K(String ksAppId) {
    }

    public void I(boolean sandbox) {
    }

    public void N(UserProperty userProperty) {
        property = userProperty;
    }

    public void G(String accessKey) {
    }

    public Context i() {
        return context;
    }

    public UserProperty m() {
        return property;
    }
}
