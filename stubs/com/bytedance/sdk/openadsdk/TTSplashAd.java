// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A splash ad: once its view is attached it reports show, and time-over a short while later while
 * the view is still attached.
 */
public class TTSplashAd {
    private static final long SHOW_MILLIS = 1000;
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View splashView) {
        view = splashView;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                TTAdSdk.runOnMain(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, getInteractionType());
                    }
                }, 0);
                TTAdSdk.runOnMain(() -> {
                    if (listener != null && view.isAttachedToWindow()) {
                        listener.onAdTimeOver();
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The placeholder opens no app download, so it is never TTAdConstant.INTERACTION_TYPE_DOWNLOAD.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Never called back: the placeholder downloads nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
