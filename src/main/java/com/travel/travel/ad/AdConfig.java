/*
 * Process-wide ad settings read by AdManager and the ad base classes. adsEnabled and adsBlocked
 * both gate every ad request. adMode picks the flow: the once-only prompt (0), the timed prompt
 * (1), or direct full-screen ads (any other value). The slot code ids start empty until the
 * setters fill them.
 */
package com.travel.travel.ad;

public class AdConfig {
    public static String appId = "YOUR_APP_ID";
    private static String channel = "1";
    private static String nativeCodeId = "";
    private static String fullVideoCodeId = "";
    private static String previewCodeId = "";
    private static String bannerCodeId = "";
    public static boolean adsEnabled = true;
    public static boolean adsBlocked = false;
    /**
     * Also decides whether showBanner preloads a preview ad; only values other than 0 and 1 do.
     */
    public static int adMode = 0;

    public static String getChannel() {
        return channel;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getPreviewCodeId() {
        return previewCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    public static String getFullVideoCodeId() {
        return fullVideoCodeId;
    }

    public static void setChannel(String channel) {
        AdConfig.channel = channel;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setReservedCodeId(String adId) {
    }

    public static void setPreviewCodeId(String previewCodeId) {
        AdConfig.previewCodeId = previewCodeId;
    }

    public static void setNativeCodeId(String nativeCodeId) {
        AdConfig.nativeCodeId = nativeCodeId;
    }

    public static void setFullVideoCodeId(String fullVideoCodeId) {
        AdConfig.fullVideoCodeId = fullVideoCodeId;
    }
}
