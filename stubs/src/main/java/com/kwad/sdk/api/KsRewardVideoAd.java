// Stand-in for Kuaishou's ad SDK reward video: it is enabled until shown once, and a show plays
// it whole and verifies the reward.
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

public class KsRewardVideoAd {
    private final long posId;
    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires every callback at once without playing video, unlike the real SDK.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Log.i("KsAd", "reward video show " + posId);
        enabled = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();
    }
}
