// Stand-in for the aggregator's user properties (targeting data, not kept).
package com.meltezo.adsdkgroup.hit;

public class UserProperty {
    public void setUserid(long userid) {
    }

    public static class Builder {
        public Builder setAppid(String appid) {
            return this;
        }

        public Builder setOaid(String oaid) {
            return this;
        }

        public Builder setIsColdBoot(boolean coldBoot) {
            return this;
        }

        public Builder setMac_Address(String mac) {
            return this;
        }

        public Builder setUserid(long userid) {
            return this;
        }

        public Builder setActiveChannel(String channel) {
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            return this;
        }

        public Builder setFilterRegion(boolean filter) {
            return this;
        }

        public Builder setVestPackge(String pkg) {
            return this;
        }

        public Builder setProduct(String product) {
            return this;
        }

        public Builder setLocation(Object[] location) {
            return this;
        }

        public UserProperty build() {
            return new UserProperty();
        }
    }
}
