// Stand-in for the aggregator's request settings (not kept: every request fills).
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

public class BaseAdRequestConfig {
    public static class Builder {
        public Builder setRequestPosId(int posId) {
            return this;
        }

        public Builder setGoldPostion(boolean gold) {
            return this;
        }

        public Builder setAdPage(String adPage) {
            return this;
        }

        public Builder setPosition(int position) {
            return this;
        }

        public Builder setAdWidth(int width) {
            return this;
        }

        public Builder setAdHeight(int height) {
            return this;
        }

        public Builder setParentView(ViewGroup parent) {
            return this;
        }

        public BaseAdRequestConfig build() {
            return new BaseAdRequestConfig();
        }
    }
}
