// Stand-in for Baidu's ad SDK interstitial listener.
package com.baidu.mobads.sdk.api;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdClick(InterstitialAd ad);

    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();
}
