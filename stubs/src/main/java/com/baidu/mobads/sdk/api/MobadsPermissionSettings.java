// Stand-in for Baidu's ad SDK permission switches: it logs what it is told.
package com.baidu.mobads.sdk.api;

import android.util.Log;

/**
 * Setters keep no state, so each call is just one log line.
 */
public class MobadsPermissionSettings {
    private static void log(String permission, boolean allowed) {
        Log.i("BaiduAd", "permission " + permission + "=" + allowed);
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        log("readDeviceID", allowed);
    }

    public static void setPermissionLocation(boolean allowed) {
        log("location", allowed);
    }

    public static void setPermissionStorage(boolean allowed) {
        log("storage", allowed);
    }

    public static void setPermissionAppList(boolean allowed) {
        log("appList", allowed);
    }
}
