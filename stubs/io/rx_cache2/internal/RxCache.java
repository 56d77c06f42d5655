package io.rx_cache2.internal;

/**
 * Stand-in for RxCache (io.rx_cache2), not served by a registry: only the type and the builder
 * option the app sets. The framework stand-in keeps the app's RxCacheConfiguration, but nothing in
 * the app asks for a cache service, so no cache is ever built.
 */
public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /**
         * Stored but never read here; in RxCache the flag lets expired data be served.
         */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean value) {
            this.useExpiredDataIfLoaderNotAvailable = value;
            return this;
        }
    }
}
