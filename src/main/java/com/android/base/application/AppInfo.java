package com.android.base.application;

import android.provider.Settings;

/** This build's identity: app, product and WeChat ids, and the device id. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    private static final Strategy STRATEGY = new Strategy();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static Strategy strategy() {
        return STRATEGY;
    }

    public String getWechatId() {
        return "wxwyjc";
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(BaseApp.instance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** What the ad SDK is set up with: this build's ids. */
    public Object getAdConfig() {
        return STRATEGY;
    }

    public static final class Strategy {
        public String appId() {
            return "wyjc";
        }

        public int pkgId() {
            return 1;
        }

        public String product() {
            return "wyjc";
        }

        public String appEngName() {
            return "wyjc";
        }

        public String appShortEngName() {
            return "wyjc";
        }

        public String appChiName() {
            BaseApp app = BaseApp.instance();
            return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        }
    }
}
