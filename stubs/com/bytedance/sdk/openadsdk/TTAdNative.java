// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad loader. Every load answers on the main looper with placeholder ads.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        // Nothing to download, so the ad is cached as soon as it is loaded.
        TTAdSdk.runOnMain(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        }, 0);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        int height = slot.expressHeight > 0
                ? (int) (slot.expressHeight * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(placeholderView(ViewGroup.LayoutParams.MATCH_PARENT, height),
                    slot.expressWidth, slot.expressHeight));
        }
        TTAdSdk.runOnMain(() -> listener.onNativeExpressAdLoad(ads), 0);
    }

    /**
     * The placeholder answers at once, so the timeout is never reached.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        TTSplashAd ad = new TTSplashAd(placeholderView(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TTAdSdk.runOnMain(() -> listener.onSplashAdLoad(ad), 0);
    }

    /**
     * A solid coloured view marked as an ad.
     */
    private View placeholderView(int width, int height) {
        TextView view = new TextView(context);
        view.setText("广告 AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF5B7DB1);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
