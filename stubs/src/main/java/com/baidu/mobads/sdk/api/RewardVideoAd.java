// Stand-in for Baidu's ad SDK reward video, with no ad server: a load for a non-empty placement
// id fills at once, an empty one fails. The share of the video that the viewer watches before
// closing is the system property "ad.watched", from 0 to 1, 1 when unset.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener,
                         boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        ready = adPlaceId != null && !adPlaceId.isEmpty();
        Log.i("BaiduAd", "reward video load " + adPlaceId + (ready ? ": filled" : ": failed"));
        if (ready) {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        } else {
            listener.onAdFailed("no placement id");
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // Here the watched share is read from the system property, default 1, where the real SDK
        // plays a video to the viewer.
        float watched = Float.parseFloat(System.getProperty("ad.watched", "1"));
        Log.i("BaiduAd", "reward video show " + adPlaceId + (ready ? ", watched " + watched : ": nothing ready"));
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdShow();
        if (watched >= 1) {
            listener.playCompletion();
        }
        listener.onAdClose(watched);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onRewardVerify(boolean rewarded);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }
}
