// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.ArrayList;

/**
 * An express (banner) ad: render() hands its placeholder view to the listener.
 */
public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * A single placeholder, so there is nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    /**
     * Placeholder ads carry no dislike words.
     */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<>());
    }

    /**
     * The placeholder has no dislike button, so the dialog is never opened.
     */
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void render() {
        TTAdSdk.runOnMain(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        }, 0);
    }
}
