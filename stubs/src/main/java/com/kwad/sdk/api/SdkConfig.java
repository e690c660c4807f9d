// Stand-in for Kuaishou's ad SDK configuration.
package com.kwad.sdk.api;

/**
 * The builder's id and name become package fields that KsAdSDK.init logs.
 */
public class SdkConfig {
    final String appId;
    final String appName;

    private SdkConfig(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public static class Builder {
        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId, appName);
        }
    }
}
