// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

/**
 * The SDK settings. Placeholder ads need no app id and do not download, notify, use a TextureView
 * or run in another process, so only the custom data (the personal-ads parameter) is kept.
 */
public class TTAdConfig {
    String data;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder data(String data) {
            config.data = data;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
