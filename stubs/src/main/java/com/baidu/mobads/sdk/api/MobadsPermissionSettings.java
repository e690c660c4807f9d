// Stand-in for Baidu's ad SDK permission switches: it keeps and logs what it is told.
package com.baidu.mobads.sdk.api;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobadsPermissionSettings {
    static final Map<String, Boolean> permissions = new HashMap<>();

    private static void keep(String permission, boolean allowed) {
        permissions.put(permission, allowed);
        Log.i("BaiduAd", "permission " + permission + "=" + allowed);
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        keep("readDeviceID", allowed);
    }

    public static void setPermissionLocation(boolean allowed) {
        keep("location", allowed);
    }

    public static void setPermissionStorage(boolean allowed) {
        keep("storage", allowed);
    }

    public static void setPermissionAppList(boolean allowed) {
        keep("appList", allowed);
    }
}
