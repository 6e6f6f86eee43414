// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point: init always succeeds, answering on the main looper as the SDK does.
 */
public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        runOnMain(() -> {
            initSuccess = true;
            callback.success();
        }, 0);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * Takes the new custom data (the personal-ads parameter) for later requests.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) {
            config = adConfig;
        } else {
            config.data = adConfig.data;
        }
    }

    static void runOnMain(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
