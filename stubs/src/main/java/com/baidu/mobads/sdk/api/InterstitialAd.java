// Stand-in for Baidu's ad SDK interstitial, with no ad server: a load for a non-empty placement
// id fills at once, an empty one fails. A shown ad is used up until it is loaded again.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills at once from the placement id alone, where the real SDK requests an ad over the
     * network.
     */
    public void loadAd() {
        ready = adPlaceId != null && !adPlaceId.isEmpty();
        Log.i("BaiduAd", "interstitial load " + adPlaceId + (ready ? ": filled" : ": failed"));
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onAdFailed("no placement id");
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        Log.i("BaiduAd", "interstitial show " + adPlaceId + (ready ? "" : ": nothing ready"));
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdPresent();
        listener.onAdDismissed();
    }
}
