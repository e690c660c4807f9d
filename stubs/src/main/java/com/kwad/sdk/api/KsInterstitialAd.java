// Stand-in for Kuaishou's ad SDK interstitial: a show plays it whole and closes it.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

public class KsInterstitialAd {
    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires every callback at once and plays no video, unlike the real SDK.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Log.i("KsAd", "interstitial show " + posId);
        listener.onAdShow();
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
        listener.onAdClosed();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
