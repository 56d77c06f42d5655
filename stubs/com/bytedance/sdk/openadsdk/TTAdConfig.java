package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's settings (host SDK not served here): the data string the app
 * sets (its personalisation choice).
 */
public class TTAdConfig {
    private final String data;

    private TTAdConfig(Builder builder) {
        this.data = builder.data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
