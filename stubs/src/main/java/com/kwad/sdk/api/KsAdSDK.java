// Stand-in for Kuaishou's ad SDK entry point: init() only logs the app it starts for.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        Log.i("KsAd", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
