/*
 * Runs the app's splash screen: it fetches remote config, writes global ad flags and code IDs into
 * AdConfig and AdActivity, then either shows a full-screen splash ad or goes straight to
 * MainActivity. initViews picks one of two config requests. Each request retries itself on error
 * and, on a reply or a final failure, calls scheduleSplash. scheduleSplash waits 500 ms and hands
 * off to initAdAndShowSplash, which initialises analytics and the ad SDK only when ads are not
 * blocked. loadSplashAd then requests the ad and sends a skip, timeout, countdown end or load
 * error to startMainActivity.
 */
package com.travel.travel.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dzxc.lvyougl.R;
import com.rxjava.rxlife.RxLife;
import com.travel.travel.MainActivity;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.ad.AdUtils;
import com.travel.travel.base.BaseActivity;
import com.travel.travel.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    /**
     * Container the splash ad view is added to; it is bound by LauncherActivity_ViewBinding and
     * emptied again in onDestroy.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Replaced with a new loader from the SDK manager on every loadSplashAd call.
     */
    private TTAdNative adNative;

    /**
     * Counts config request attempts, starting at 1, and is shared by both config paths. An error
     * at 1 or 2 raises it and resends; an error at 3 gives up, so at most three requests go out
     * before the splash proceeds.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd asks for an ad 4/5 of the screen height; for example 2400 px becomes
     * 1920 px.
     */
    private boolean shrinkAdSize = false;

    /**
     * Exit to the home screen; finish removes the launcher, so pressing back in MainActivity does
     * not come back here.
     */
    private void startMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Posts this build's channel as the key to the config endpoint and maps the reply onto
     * AdConfig flags; RxLife.toMain delivers the result on the main thread, tied to this
     * activity's lifecycle.
     */
    private void loadAdConfig() {
        RxHttpFormParam post = RxHttp.postForm("api/queryConfigByKey");
        post.add("key", AdConfig.getChannel());
        post.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        // Only a 200 code with a non-null obj map applies the detailed rules; any
                        // other reply sets adsBlocked from closeAd alone, where 1 blocks and any
                        // other value allows.
                        if (code == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                String status = obj.get("status");
                                // A status of "0" together with the value "1.1" under this build's
                                // channel key blocks ads outright, before closeAd is looked at.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                    AdConfig.adsBlocked = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    // closeAd decides only for the two named channels and only
                                    // when it is not -1; otherwise the channel's own entry
                                    // decides, blocking just when it equals "1.1", ignoring case.
                                    if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                        AdConfig.adsBlocked = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                    } else {
                                        AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                                    }
                                }
                                // adMode is layered: the vacation field comes first, then status
                                // "0" forces 0, then a "1" or "2" in the next entry overrides
                                // both. For example, vacation 2, status "0" and entry "1" give 1.
                                AdConfig.adMode = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }
                                // This entry holds the gap between ads in minutes, stored as
                                // milliseconds: "5" becomes 5 * 60 * 1000 = 300000. An empty or
                                // missing value keeps the current interval, and a non-numeric one
                                // is logged and ignored.
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                        }
                        // Called only after the reply is handled, so the splash step sees the
                        // flags set above.
                        scheduleSplash();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount starts at 1. The first and second errors raise it to 2 and 3
                        // and resend. The third error finds 3 > 2 and moves on with whatever flags
                        // are already set.
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Initialises the analytics SDK with AdConfig.appId and this build's channel and turns on
     * automatic page tracking. It is called only from initAdAndShowSplash, so it runs only when
     * ads are not blocked.
     */
    private void initAnalytics() {
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Chooses between the splash ad and going straight home. An ad SDK that already reports a
     * successful init is reused; a failed init marks ads blocked before leaving.
     */
    private void initAdAndShowSplash() {
        if (!AdConfig.adsBlocked) {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }

                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        AdConfig.adsBlocked = true;
                        startMainActivity();
                    }
                });
            }
        } else {
            startMainActivity();
        }
    }

    /**
     * Sizes the ad to the screen: the express size is in dp, for template ads, and the image size
     * is in px, with the height converted from px to dp.
     */
    private void loadSplashAd() {
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float expressWidth = AdUtils.getScreenWidthDp(this);
        int width = AdUtils.getScreenWidth(this);
        int height = AdUtils.getScreenHeight(this);
        float expressHeight = AdUtils.pxToDp(this, height);
        if (shrinkAdSize) {
            expressHeight = expressHeight * 4 / 5.f;
            height = ((int) (height * 4 / 5.f));
        }

        adNative = AdSdkManager.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        // The third argument is the load timeout in milliseconds; if no ad arrives within 3000 ms,
        // onTimeout sends the user home.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG", String.valueOf(s));
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }

                View splashView = ad.getSplashView();
                // The view is added only while the activity is live and the container is bound;
                // otherwise the user goes home at once, though the listener below is still
                // attached to the ad.
                if (splashView != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads flagged blocked, the container and the ad view are disabled and
                    // made non-clickable, so taps on the ad do nothing.
                    if (AdConfig.adsBlocked) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });

                // A download listener is attached only for ads whose click starts an app download;
                // it records in active whether any progress has been reported.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean active = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!active) {
                                active = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }
        }, 3000);
    }

    /**
     * Bootstrap request: asks for config under the package name and stores the returned channel
     * and the ad code IDs in AdConfig. It then applies the same block and mode rules as
     * loadAdConfig, without the status-plus-"1.1" shortcut.
     */
    private void loadAppConfig() {
        RxHttpFormParam post = RxHttp.postForm("api/queryConfigByKey");
        post.add("key", "com.dzxc.lvyougl");
        post.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        int code = adConfigModel.getCode();
                        if (code == 200) {
                            Map<String, String> obj = adConfigModel.getObj();
                            if (obj != null) {
                                // Each setter takes the value of one config entry; a missing key
                                // passes null.
                                AdConfig.setChannel(obj.get("appName"));
                                AdConfig.setNativeCodeId(obj.get("huawei"));
                                AdConfig.setFullVideoCodeId(obj.get("vivo"));
                                AdConfig.setPreviewCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setReservedCodeId(obj.get("three"));


                                String channel = getString(R.string.channel);
                                if (adConfigModel.getCloseAd() == -1 || (!"huawei".equals(channel) && !"vivo".equals(channel))) {
                                    AdConfig.adsBlocked = "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                                } else {
                                    AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                                }

                                AdConfig.adMode = adConfigModel.getVacation();
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = obj.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.adIntervalMillis = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                            }
                        } else {
                            AdConfig.adsBlocked = (adConfigModel.getCloseAd() == 1);
                        }
                        scheduleSplash();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            scheduleSplash();
                        } else {
                            retryCount++;
                            loadAppConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Last gate before ads: an empty native code ID forces ads off, then a Handler on the current
     * thread waits 500 ms before the launcher decides.
     */
    private void scheduleSplash() {
        if (TextUtils.isEmpty(AdConfig.getNativeCodeId())) {
            AdConfig.adsBlocked = true;
        }
        // Left by then (back pressed), the launcher starts nothing.
        new Handler().postDelayed(() -> {
            if (!LauncherActivity.this.isFinishing()) {
                initAdAndShowSplash();
            }
        }, 500);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // The flag is set when the system brings an existing task forward through this activity;
        // finishing here returns the user to the screen already open instead of replaying the
        // splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets ad pacing for this launch: clears the time of the last ad and turns ads back on.
        AdActivity.lastAdTime = 0;
        AdActivity.adEnabled = true;
        // A channel of "1" or a missing native code ID means app config is still needed, so the
        // package-keyed request runs; otherwise the channel-keyed request only refreshes the
        // flags.
        if("1".equals(AdConfig.getChannel()) || TextUtils.isEmpty(AdConfig.getNativeCodeId())){
            loadAppConfig();
        }else {
            loadAdConfig();
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen are set before super.onCreate because requestWindowFeature
        // fails once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the ad view before teardown; the null check covers a container that was never
        // bound.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

}
