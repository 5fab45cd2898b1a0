/* Stand-in for the ad SDK's media config (the ad service can't be had here): what the media gives at init. */
package com.tapsdk.tapad.group;

public class DirichletAdConfig {
    long mediaId;
    String mediaName;
    String mediaKey;
    boolean debug;
    boolean shake;
    DirichletAdCustomController controller;

    public static class Builder {
        private final DirichletAdConfig config = new DirichletAdConfig();

        public Builder withMediaId(long mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            config.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            config.mediaKey = mediaKey;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder shakeEnabled(boolean shake) {
            config.shake = shake;
            return this;
        }

        public Builder withCustomController(DirichletAdCustomController controller) {
            config.controller = controller;
            return this;
        }

        public DirichletAdConfig build() {
            return config;
        }
    }
}
