package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's settings (host SDK not served here): the data string the app
 * sets (its personalisation choice), and the app id the SDK is started with.
 */
public class TTAdConfig {
    private final String data;
    private final String appId;

    private TTAdConfig(Builder builder) {
        this.data = builder.data;
        this.appId = builder.appId;
    }

    public static class Builder {
        private String data;
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
