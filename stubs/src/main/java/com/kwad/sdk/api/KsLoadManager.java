// Stand-in for Kuaishou's ad SDK loader, with no ad server: a load for a position id above 0
// fills at once with one ad, any other id fails.
package com.kwad.sdk.api;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_INVALID_POS_ID = 40003;

    private static boolean fills(String kind, KsScene scene) {
        // Fill depends only on posId being above 0, with no network request such as the real SDK
        // makes.
        boolean filled = scene.posId > 0;
        Log.i("KsAd", kind + " load " + scene.posId + (filled ? ": filled" : ": failed"));
        return filled;
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (fills("reward video", scene)) {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd(scene.posId)));
        } else {
            listener.onError(ERROR_INVALID_POS_ID, "invalid position id " + scene.posId);
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (fills("interstitial", scene)) {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene.posId)));
        } else {
            listener.onError(ERROR_INVALID_POS_ID, "invalid position id " + scene.posId);
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }
}
