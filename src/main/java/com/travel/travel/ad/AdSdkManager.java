/*
 * Builds the ad SDK configuration and starts TTAdSdk once per process, using a static flag that
 * also guards access to the ad manager. The personalized-ads switch is stored in the "ADNotice"
 * shared preferences under "isOpen", with true as the default. It is turned into a one-element
 * JSON array and passed both in the first config and in later updates. init must be called before
 * getAdManager, which otherwise throws a RuntimeException.
 */
package com.travel.travel.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.travel.travel.App;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告SDK管理类，对接穿山甲SDK
 */
public class AdSdkManager {

    /**
     * Set as soon as TTAdSdk.init has been called, without waiting for the callback's result.
     */
    private static boolean mHasInit;

    private static TTAdConfig getConfig() {
        TTAdConfig.Builder builder;
        // adMode 0 adds directDownloadNetworkType() with no arguments; the other settings match
        // the else branch, and both paths turn off multi-process support at the end.
        if (AdConfig.adMode == 0){
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsParam(isPersonalAdsOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        }else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getChannel())//穿山甲媒体ID
                    .data(buildPersonalAdsParam(isPersonalAdsOpen()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true);
        }
        return builder.supportMultiProcess(false).build();
    }

    /**
     * 只初始化一次
     */
    private static void initSdkOnce(TTAdSdk.InitCallback callback) {
        if (!mHasInit) {
            TTAdSdk.init(App.getContext(), getConfig(),callback);
            mHasInit = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (mHasInit) {
            return TTAdSdk.getAdManager();
        }

        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * 向广告SDK添加个人化广告开关状态参数
     * 关闭个人化广告：buildPersonalAdsParam(false)
     * 开启个人化广告：buildPersonalAdsParam(true)
     */
    private static String buildPersonalAdsParam(boolean isOpenPersonalAds) {
        // Stays empty if building the JSON throws, so the SDK then receives an empty data string.
        // For true the result is [{"name":"personal_ads_type","value":"1"}]; false gives "0" as
        // the value.
        String param = "";
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", isOpenPersonalAds?"1" : "0");
            jsonArray.put(jsonObject);
            param = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * 获取当前广告SDK个人化广告开关状态
     * 返回true时，当前开关为开，广告可进行个性化推荐和投放，
     * 返回false时，当前开关为关，广告个性化投放功能处于关闭状态。
     */
    public static boolean isPersonalAdsOpen() {
        // A missing preference reads as true, so personalized ads stay on until
        // setPersonalAdsOpen(false) has been saved.
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    /**
     * 初始化
     */
    public static void init(TTAdSdk.InitCallback callback) {
        initSdkOnce(callback);
    }
    /**
     * 保存并设置广告SDK个人化广告开关状态参数
     */
    public static void setPersonalAdsOpen(boolean isOpen) {
        // apply() writes in the background while the SDK is updated at once with a config that
        // carries only the new data parameter; the saved value is what getConfig reads on a later
        // init.
        App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(buildPersonalAdsParam(isOpen)).build());
    }
}
