// Stand-in for ByteDance Metasec (anti-fraud) settings: built and dropped.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {
    public static class Builder {
        public Builder(String appId, String appKey) {
        }

        public Builder setBDDeviceID(String id) {
            return this;
        }

        public Builder setClientType(int type) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setSecssionID(String id) {
            return this;
        }

        public Builder setInstallID(String id) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig();
        }
    }
}
