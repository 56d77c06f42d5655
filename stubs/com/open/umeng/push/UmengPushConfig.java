/*
 * Each builder fills a single config from its setters, and build returns that same object every
 * time, so a setter called after build changes configs already handed out. Only key, secret,
 * resource package, channel and log flag are stored: the Oppo, Vivo, Huawei and XiaoMi setters
 * drop their arguments.
 */
package com.open.umeng.push;

/**
 * Stand-in for the push wrapper's settings (host SDK not served here): app key, secret, channel
 * and the vendor push ids, built with PreBuilder (pre-init) or initBuilder (full init). The values
 * are only kept.
 */
public class UmengPushConfig {
    String appKey;
    String appSecret;
    String resourcePkgName;
    String channelId;
    boolean logEnabled;

    private UmengPushConfig() {
    }

    public static class PreBuilder {
        final UmengPushConfig config = new UmengPushConfig();

        public PreBuilder setmAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public PreBuilder setmAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public PreBuilder setmResourcePkgName(String resourcePkgName) {
            config.resourcePkgName = resourcePkgName;
            return this;
        }

        public PreBuilder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public PreBuilder setmChannelId(String channelId) {
            config.channelId = channelId;
            return this;
        }

        public UmengPushConfig build() {
            return config;
        }
    }

    public static class initBuilder {
        final UmengPushConfig config = new UmengPushConfig();

        public initBuilder setmAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public initBuilder setmAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public initBuilder setmResourcePkgName(String resourcePkgName) {
            config.resourcePkgName = resourcePkgName;
            return this;
        }

        public initBuilder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public initBuilder setmChannelId(String channelId) {
            config.channelId = channelId;
            return this;
        }

        public initBuilder setmOppoId(String id) {
            return this;
        }

        public initBuilder setmOppoKey(String key) {
            return this;
        }

        public initBuilder setmVivoId(String id) {
            return this;
        }

        public initBuilder setmVivoKey(String key) {
            return this;
        }

        public initBuilder setmHuaweiId(String id) {
            return this;
        }

        public initBuilder setmXiaoMiId(String id) {
            return this;
        }

        public initBuilder setmXiaoMiKey(String key) {
            return this;
        }

        public UmengPushConfig build() {
            return config;
        }
    }
}
