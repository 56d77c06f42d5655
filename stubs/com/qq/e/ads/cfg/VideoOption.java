package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT ad SDK's video options (host SDK not served here): keeps what the app sets for the
 * video of an ad, which the SDK stand-in never has.
 */
public class VideoOption {
    private final int autoPlayPolicy;
    private final boolean needCoverImage;

    private VideoOption(Builder builder) {
        this.autoPlayPolicy = builder.autoPlayPolicy;
        this.needCoverImage = builder.needCoverImage;
    }

    public static class Builder {
        private int autoPlayPolicy;
        private boolean needCoverImage = true;

        public Builder setAutoPlayPolicy(int policy) {
            this.autoPlayPolicy = policy;
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            this.needCoverImage = need;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
