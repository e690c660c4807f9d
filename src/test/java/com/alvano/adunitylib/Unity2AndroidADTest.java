package com.alvano.adunitylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidADTest {
    private Activity activity;
    private final Unity2AndroidAD ad = new Unity2AndroidAD();

    @Before
    public void setUp() throws Exception {
        // Set to null through reflection before each test, so Unity2AndroidAD keeps no activity
        // from an earlier test. A null target works here only because the field is static.
        Field cache = Unity2AndroidAD.class.getDeclaredField("_unityActivity");
        cache.setAccessible(true);
        cache.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    /**
     * Collects just the message text of everything logged under the tag, in the order it was
     * logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> sentToUnity() {
        return logged("Unity");
    }

    @Test
    public void phoneBaseDataGivesNineFieldsInOrder() {
        // The id is written under the ANDROID_ID key so that the first field has a known value to
        // compare.
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // The third field, the SIM flag, is expected to be 1 when no SIM state is set. Because the
        // result is split on commas, the list matches only if no value contains a comma.
        assertEquals(Arrays.asList("abc123", Unity2AndroidAD.getMacAddress(), "1", Build.MODEL,
                Build.FINGERPRINT, Build.VERSION.RELEASE, Build.ID, Build.DISPLAY, Build.BRAND),
                Arrays.asList(ad.GetPhoneBaseData().split(",")));
    }

    @Test
    public void simFlagIsZeroOnlyForAbsentAndUnknown() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Each state is set in turn and the third field is appended, so absent, unknown, ready and
        // PIN required must give 0, 0, 1 and 1.
        int[] states = {TelephonyManager.SIM_STATE_ABSENT, TelephonyManager.SIM_STATE_UNKNOWN,
                TelephonyManager.SIM_STATE_READY, TelephonyManager.SIM_STATE_PIN_REQUIRED};
        StringBuilder flags = new StringBuilder();
        for (int state : states) {
            shadowOf(telephony).setSimState(state);
            flags.append(ad.GetPhoneBaseData().split(",")[2]);
        }
        assertEquals("0011", flags.toString());
    }

    @Test
    public void initStartsBothSdks() {
        ad.InitSDK("1001", "2002", "Demo");
        // The first id goes to Baidu's config and the second to Kuaishou's, and both get the same
        // app name.
        assertTrue(logged("BaiduAd").contains("init appsid=1001 appName=Demo"));
        assertTrue(logged("KsAd").contains("init appId=2002 appName=Demo"));
    }

    @Test
    public void kuaishouRewardLoadsFirstThenPlaysAndPreloadsNext() {
        // Trace: the first call only loads position 7, so Unity hears nothing. The second call
        // shows that ad and loads the next one, which the third call shows, giving reward and
        // close twice.
        ad.ShowKuaiShouRewardAdv(7);
        assertEquals(List.of(), sentToUnity());
        ad.ShowKuaiShouRewardAdv(7);
        ad.ShowKuaiShouRewardAdv(7);
        assertEquals(List.of("YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)",
                "YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)"), sentToUnity());
    }

    @Test
    public void kuaishouInterstitialReportsItsShow() {
        ad.ShowKuaiShouInterstitialAd(9);
        // A single call both loads and shows the ad, and the show is reported to Unity as
        // AddFullAdToServer(3,5).
        assertEquals(List.of("YFAdvMgr.AddFullAdToServer(3,5)"), sentToUnity());
    }

    @Test
    public void baiduRewardWatchedWholeRewardsOnceAndIsUsedUp() {
        ad.ShowBaiDuReward("r1");
        ad.LoadBaiDuReward("r1");
        ad.ShowBaiDuReward("r1");
        ad.ShowBaiDuReward("r1");
        assertEquals(List.of("YFAdvMgr.CallReward(0)", "YFAdvMgr.CloseAdToServer(0)"), sentToUnity());
    }

    @Test
    public void baiduRewardClosedEarlyOnlyReportsTheClose() {
        System.setProperty("ad.watched", "0.5");
        try {
            ad.LoadBaiDuReward("r1");
            ad.ShowBaiDuReward("r1");
        } finally {
            System.clearProperty("ad.watched");
        }
        assertEquals(List.of("YFAdvMgr.CloseAdToServer(0)"), sentToUnity());
    }

    @Test
    public void baiduInterstitialShowsWhenReadyAndLoadsOtherwise() {
        // Trace: the first show reports. The second finds the ad used up and loads instead. The
        // third shows that load, and after LoadBaiDuIntersititialAdAgain the fourth reports once
        // more, giving three reports in all.
        ad.LoadBaiDuIntersititialAd("i1");
        ad.ShowBaiDuIntersititialAd();
        ad.ShowBaiDuIntersititialAd();
        assertEquals(List.of("YFAdvMgr.AddFullAdToServer(3,3)"), sentToUnity());
        ad.ShowBaiDuIntersititialAd();
        ad.LoadBaiDuIntersititialAdAgain("i1");
        ad.ShowBaiDuIntersititialAd();
        assertEquals(List.of("YFAdvMgr.AddFullAdToServer(3,3)", "YFAdvMgr.AddFullAdToServer(3,3)",
                "YFAdvMgr.AddFullAdToServer(3,3)"), sentToUnity());
    }

    @Test
    public void emptyPlacementAndZeroPositionShowNothing() {
        // Empty placement ids fail the Baidu loads and position 0 fails the Kuaishou loads, so no
        // show reaches Unity.
        ad.LoadBaiDuReward("");
        ad.ShowBaiDuReward("");
        ad.LoadBaiDuIntersititialAd("");
        ad.ShowBaiDuIntersititialAd();
        ad.ShowBaiDuIntersititialAd();
        ad.ShowKuaiShouRewardAdv(0);
        ad.ShowKuaiShouRewardAdv(0);
        ad.ShowKuaiShouInterstitialAd(0);
        assertEquals(List.of(), sentToUnity());
    }

    @Test
    public void clearUserDataClearsTheAppsData() {
        // Checked through Robolectric's ActivityManager shadow, which records that a clear of the
        // app's data was asked for.
        ad.ClearUserData();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(activityManager).isApplicationUserDataCleared());
    }
}
