// Stand-in for the drama SDK's configuration: only the init listener is used.
package com.bytedance.sdk.dp;

import android.app.Application;

public class DPSdkConfig {
    InitListener initListener;

    public void setPrivacyController(IDPPrivacyController controller) {
    }

    public enum ArticleDetailListTextStyle {
        FONT_XL, FONT_NORMAL
    }

    public interface InitListener {
        void onInitComplete(boolean success, String msg);
    }

    public static class LuckConfig {
        public LuckConfig application(Application application) {
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            return this;
        }
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
