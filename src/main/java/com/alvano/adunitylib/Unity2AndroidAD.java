/*
 * Bridges a Unity game to two Android ad SDKs (Baidu Mobads and KsAdSDK) and also reports basic
 * device data. Unity calls the public methods: InitSDK first, then load and show calls for reward
 * and interstitial ads. SDK callbacks report back by calling UnitySendMessage on the "YFAdvMgr"
 * object through callUnity. Each ad object is kept in a field between its load and show calls. The
 * Activity found by reflection is cached in a static field and used for every SDK and system call.
 */
package com.alvano.adunitylib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.List;

public class Unity2AndroidAD
{
    /**
     * Created only by LoadBaiDuIntersititialAd, so LoadBaiDuIntersititialAdAgain and
     * ShowBaiDuIntersititialAd need that call to have run first.
     */
    public  InterstitialAd mBaidDuInterstitialAd;//全屏广告
    /**
     * Set by LoadBaiDuReward and set back to null when the ad closes, so each shown reward ad
     * needs a fresh load.
     */
    public RewardVideoAd mRewardVideoAd;//激励视频广告

    /**
     * Filled by the load callback, which then shows the ad at once.
     */
    private KsInterstitialAd mKsInterstitialAd;//快手广告
    /**
     * Cleared at the start of every load and filled asynchronously with the first ad returned;
     * while it is null, a show request only starts another load.
     */
    private KsRewardVideoAd mKsRewardVideoAd;//快手广告
    /**
     * Cached by getActivity after the first successful lookup.
     */
    private static Activity _unityActivity;

    /**
     * 获取Unity的 Activity
     * @return
     */
    public static Activity getActivity(){
        // If the reflection lookup fails, the field stays null and the lookup is tried again on
        // the next call.
        if(_unityActivity == null){
            try {
                Class<?> classtype = Class
                        .forName("com.unity3d.player.UnityPlayer");
                // Reads the static currentActivity field, so the object passed to get is ignored.
                _unityActivity = (Activity) classtype.getDeclaredField(
                        "currentActivity").get(classtype);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            }
        }
        return _unityActivity;
    }

    /**
     * android获取手机基本信息
     * @return
     */
    public String GetPhoneBaseData()
    {
        // Every value defaults to empty or false, so a failed step still leaves the other fields
        // of the result filled.
        String android_id = "";
        String mac_addr="";
        //ssaid
        try {
            // Reads the ANDROID_ID key through Settings.System; any exception, including a null
            // Activity, leaves the value as an empty string.
            android_id=Settings.System.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        catch (Exception e)
        {

        }
        //Mac地址
        try {
            mac_addr=getMacAddress();
        }
        catch (Exception e)
        {

        }
        //是否有SIM卡
        boolean hasSimCard=false;
        try {
            hasSimCard = ishasSimCard(getActivity());
        }
        catch (Exception e)
        {

        }
        //手机型号
        String MODEL = android.os.Build.MODEL;
        //指纹
        String FINGERPRINT = android.os.Build.FINGERPRINT;
        //安卓版本号
        String VERSION = android.os.Build.VERSION.RELEASE;
        //编译版本号
        String ID = android.os.Build.ID;
        //显示版本号
        String Dis = android.os.Build.DISPLAY;
        //品牌
        String Brand = android.os.Build.BRAND;
        // Joins nine fields with commas, with the SIM flag written as "1" or "0". If the ID and
        // MAC lookups both fail and there is no SIM, the result starts ",,0," followed by the
        // model and the other build strings. The build strings are not escaped, so a comma inside
        // one of them shifts every field after it.
        return android_id+","+mac_addr+","+(hasSimCard?"1":"0")+","+MODEL+","+FINGERPRINT+","+VERSION+","+ID+","+Dis+","+Brand;
    }


    /**
     * Maps the SIM state to a flag. ABSENT and UNKNOWN give false, and READY gives true.
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        // Every other state (for example PIN_REQUIRED) falls through the switch and keeps this
        // true default.
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
            case TelephonyManager.SIM_STATE_READY:
                result=true;
                break;
        }
        return result;
    }


    /**
     * Looks for the hardware address of "eth1" first and then "wlan0", and formats it as
     * colon-separated uppercase hex.
     */
    public static String getMacAddress() {
        String mac = "";
        StringBuffer stringBuffer = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface
                    .getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                // A missing interface, a null address or a SocketException all return this same
                // fixed string, so callers never receive null.
                return "02:00:00:00:00:02";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return "02:00:00:00:00:02";
            }
            for (byte b : addr) {
                // Each byte is written with a trailing colon. For example, bytes 0x0A and 0x1B
                // give "0A:1B:" here and "0A:1B" once the last colon is removed below.
                stringBuffer.append(String.format("%02X:", b));
            }
            // An empty address array leaves the buffer empty, and the method then returns "".
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            mac = stringBuffer.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "02:00:00:00:00:02";
        }
        return mac;
    }

    /** 调用Untiy 方法 **/
    boolean callUnity(String objname,String methodname,String paramName){
        try {
            Class<?> classtype = Class
                    .forName("com.unity3d.player.UnityPlayer");
            Method m = classtype.getMethod("UnitySendMessage",String.class,String.class,String.class);
            // UnitySendMessage is static, so the first argument to invoke only has to be accepted
            // and is not used as a receiver.
            m.invoke(classtype,objname,methodname,paramName);
            return true;
        } catch (ClassNotFoundException  |NoSuchMethodException |IllegalAccessException | InvocationTargetException e) {
        }
        return false;
}


    public void InitSDK(String bAppid,String ks_appid,String appName)
    {
        // Initialises the Baidu config first and then KsAdSDK, both with the Unity Activity, so
        // getActivity must already resolve when this runs.
        BDDialogParams dlParams = new BDDialogParams.Builder().setDlDialogType(0)
                .setDlDialogAnimStyle(0)
                .build();
        BDAdConfig config = new BDAdConfig.Builder().
                setAppName(appName).setAppsid(bAppid).setDialogParams(dlParams).build(getActivity());
        config.init();
        KsAdSDK.init(getActivity(), new SdkConfig.Builder().appId(ks_appid).appName(appName).build());

        // These permission flags are set after both SDKs have been initialised.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);//false to deny read IMEI：
        MobadsPermissionSettings.setPermissionLocation(true);//false to deny read location
        MobadsPermissionSettings.setPermissionStorage(true);//false to deny local read data
        MobadsPermissionSettings.setPermissionAppList(true);//false to deny app read application list
    }

    /** 快手Reward **/
    public void LoadKsRewardAd(long ks_rewardPosId) {
        // Clearing the field first means a show request made during the load sees null and starts
        // another load instead of showing an old ad.
        mKsRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(ks_rewardPosId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                // An empty or null list, or a call to onError, leaves the field null.
                if(ksRewardVideoAds!=null&&ksRewardVideoAds.size()>0) {
                    mKsRewardVideoAd = ksRewardVideoAds.get(0);
                }
            }
        });
    }
    public void ShowKuaiShouRewardAdv(long ks_rewardPosId)
    {
        // Passes a null play config, so the SDK's own defaults apply.
        showRewardVideoAd_KS(null, ks_rewardPosId);
    }
    private void showRewardVideoAd_KS(KsVideoPlayConfig videoPlayConfig,long ks_rewardPosId) {
        // When no usable ad is cached, the method only starts a load and returns. Unity has to
        // call show again after the load finishes.
        if (mKsRewardVideoAd == null || !mKsRewardVideoAd.isAdEnable()) {
            LoadKsRewardAd(ks_rewardPosId);
            return;
        }
        mKsRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onPageDismiss() {
                // Tells Unity the ad closed, then preloads the next ad with the same position id
                // captured from the show call.
                callUnity("YFAdvMgr", "CloseAdToServer", "0");
                //重新拉取下一个广告
                LoadKsRewardAd(ks_rewardPosId);
            }

            @Override
            public void onVideoPlayError(int i, int i1) {

            }

            @Override
            public void onVideoPlayEnd() {

            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onRewardVerify() {
                // Fires when the SDK verifies the reward. It is separate from the dismiss
                // callback, so Unity may receive CallReward and CloseAdToServer as two messages.
                callUnity("YFAdvMgr", "CallReward", "0");
            }
        });
        mKsRewardVideoAd.showRewardVideoAd(getActivity(), videoPlayConfig);
    }


    /** 快手InterstitialAd **/
    public void LoadKsInterstitialAd(long ks_InterstitialPosId) {
        mKsInterstitialAd = null;
        KsScene scene = new KsScene.Builder(ks_InterstitialPosId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ksInterstitialAds) {
                if(ksInterstitialAds!=null&&ksInterstitialAds.size()>0) {
                    mKsInterstitialAd = ksInterstitialAds.get(0);
                    KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
                    // Loading and showing are chained here, so every successful interstitial load
                    // is displayed straight away.
                    showInterstitialAd_KS(videoPlayConfig);
                }
            }
        });
    }
    public void ShowKuaiShouInterstitialAd(long ks_InterstitialPosId)
    {
        // Performs no cache check of its own: every call starts a new load, and the display
        // happens in the load callback.
        LoadKsInterstitialAd(ks_InterstitialPosId);
    }
    private void showInterstitialAd_KS(KsVideoPlayConfig videoPlayConfig) {
            if (mKsInterstitialAd != null) {
                mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                        // Reports the display to Unity with a fixed parameter string. The Baidu
                        // interstitial sends its own string from onAdPresent.
                        callUnity("YFAdvMgr", "AddFullAdToServer", "3,5");
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onPageDismiss() {
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });
                mKsInterstitialAd.showInterstitialAd(getActivity(), videoPlayConfig);
            }
    }




    /** 百度Reward **/
    public void LoadBaiDuReward(String baidu_RewardID)
    {
        Log.e("test","LoadBaiDuRewardAdv");
        // Replaces any earlier reward ad object, so only the most recent load can be shown.
        mRewardVideoAd = new RewardVideoAd(getActivity(), baidu_RewardID, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {}
            @Override
            public void onAdClick(){}
            @Override
            public void onRewardVerify(boolean b){}
            @Override
            public void onAdFailed(String reason){
                Log.e("LoadBaiDuRewardAdv",reason);
            }
            @Override
            public void onVideoDownloadSuccess(){
                Log.e("LoadBaiDuRewardAdv","onVideoDownloadSuccess");
            }
            @Override
            public void onVideoDownloadFailed(){
                Log.e("LoadBaiDuRewardAdv","onVideoDownloadFailed");
            }
            @Override
            public void playCompletion() {}
            @Override
            public void onAdLoaded(){}
            @Override
            public void onAdSkip(float playScale){}
            @Override
            public void onAdClose(float playScale){
                // The reward depends on how much of the video played. A value of 0.7 sends
                // CallReward, while 0.5 only sends the close message below.
                if(playScale>=0.66) {
                    callUnity("YFAdvMgr", "CallReward", "0");
                }

                // Dropping the object makes ShowBaiDuReward do nothing until LoadBaiDuReward runs
                // again.
                mRewardVideoAd=null;
                callUnity("YFAdvMgr", "CloseAdToServer", "0");
            }
        }, true);

        // Loading is asynchronous, so isReady stays false until the SDK finishes.
        mRewardVideoAd.load();
    }

    public void ShowBaiDuReward(String baidu_RewardID)
    {
        // When the ad is not ready, nothing is shown and no reload is started.
        if(mRewardVideoAd!=null&&mRewardVideoAd.isReady()) {
            mRewardVideoAd.show();
            return;
        }
    }


    /** 百度InterstitialAd **/
    public void LoadBaiDuIntersititialAd(String baidu_InterstitialID)
    {
        // Each call builds a new ad object, and the old object is replaced along with its
        // listener.
        mBaidDuInterstitialAd = new InterstitialAd(getActivity(), baidu_InterstitialID);//new 出广告对象
        mBaidDuInterstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
            }
            @Override
            public void onAdClick(InterstitialAd ia) {
            }
            @Override
            public void onAdPresent() {
                // 广告展示回调
                callUnity("YFAdvMgr", "AddFullAdToServer", "3,3");
            }
            @Override
            public void onAdFailed(String reason) {
                Log.e("xxx",reason);
            }
            @Override
            public void onAdDismissed() {
            }
        });
        mBaidDuInterstitialAd.loadAd();
    }

    public void LoadBaiDuIntersititialAdAgain(String baidu_InterstitialID)
    {
        // Reloads only when no ad is cached, so a ready ad is kept.
        if(!mBaidDuInterstitialAd.isAdReady()) {
            mBaidDuInterstitialAd.loadAd();
        }
    }

    public void ShowBaiDuIntersititialAd() {
        // 展示广告,建议展示前先判断广告缓存是否准备好
        if(mBaidDuInterstitialAd.isAdReady()) {
            Log.e("LoadBaiDuInterstitialAd", "ShowBaiDuInterstitialAd");
            // showAd runs on the UI thread of the Unity Activity, while the readiness check above
            // runs on the calling thread.
            getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 启用activity展示广告
                mBaidDuInterstitialAd.showAd();
            }
        });
            return;
            }
        // When no ad is ready, a reload starts so that a later call can show one.
        mBaidDuInterstitialAd.loadAd();
        }

        /* 清理本应用的用户数据 */
        public void ClearUserData()
        {
            // Wipes all of this app's own user data through the system ActivityManager.
            ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.clearApplicationUserData();
        }





}
