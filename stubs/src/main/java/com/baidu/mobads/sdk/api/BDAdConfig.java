// Stand-in for Baidu's ad SDK configuration: init() only logs the app it starts for.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

/**
 * Builder passes only app id and name to the config, ignoring setDialogParams's argument and
 * build's context.
 */
public class BDAdConfig {
    private final String appsid;
    private final String appName;

    private BDAdConfig(String appsid, String appName) {
        this.appsid = appsid;
        this.appName = appName;
    }

    public void init() {
        Log.i("BaiduAd", "init appsid=" + appsid + " appName=" + appName);
    }

    public static class Builder {
        private String appsid;
        private String appName;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, appName);
        }
    }
}
