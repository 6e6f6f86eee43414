// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A full-screen video ad. The placeholder has no video: showing it reports show, then close.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.runOnMain(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, 0);
        TTAdSdk.runOnMain(() -> {
            if (listener != null) {
                listener.onAdClose();
            }
        }, 0);
    }
}
