/*
 * Single shared object that loads and shows banner, preview and full-screen video ads through a
 * TTAdNative loader, and reports outcomes to screens over EventBus. Callers set the activity first
 * and then call a show or prompt method. Each public show path checks that the loader exists, ads
 * are enabled and not blocked; otherwise it posts AdCloseEvent (or AdDialogCloseEvent for the
 * preview) so the waiting screen can continue. After a full-screen ad closes, the next one is
 * preloaded into fullScreenAd, and showFullScreenAd uses that before loading a fresh ad.
 */
package com.travel.travel.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dzxc.lvyougl.R;
import com.travel.travel.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    /**
     * Last activity passed to setActivity. It hosts dialogs and ad display, so it must be set
     * before each show call.
     */
    private Activity activity;
    private static AdManager instance;
    private TTAdNative adLoader;
    /**
     * Preloaded ad kept for the next showFullScreenAd; null when nothing is cached or after it has
     * been shown.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        adLoader = AdSdkManager.getAdManager().createAdNative(App.getContext());
    }

    private void postAdClosed() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Creates the instance lazily on first use, and retries creating the loader whenever it is
     * still null, so later calls can recover from a loader that was not created earlier.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adLoader == null) {
            instance.adLoader = AdSdkManager.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Uses the cached ad if one exists. Otherwise it loads with show=true, so the ad is displayed
     * as soon as it arrives, or AdCloseEvent is posted on failure.
     */
    private void showFullScreenAd() {
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Cleared before preloading so the ad just shown is never reused.
                    fullScreenAd = null;
                    postAdClosed();
                    // show=false only caches the next ad; a load error then posts nothing.
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Loads a full-screen video with the preview code id (500 x 500, vertical) and shows it as
     * soon as it loads. A load error is only logged; AdDialogCloseEvent is posted only when the
     * gate fails.
     */
    public void loadPreviewAndShow() {
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsBlocked) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getPreviewCodeId())
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL).build();
            adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + msg);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        } else {
            postAdDialogClosed();
        }
    }

    /**
     * Builds a slot from the full-screen code id alone. With show=true, an error posts
     * AdCloseEvent so the caller's onAdFinished still runs, and a loaded ad is shown at once. With
     * show=false, a loaded ad is cached in fullScreenAd. adLoader is used here without a null
     * check; the gated entry points check it before reaching this method.
     */
    public void loadFullScreenAd(boolean show) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullVideoCodeId())
                .build();
        adLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + msg);
                if (show) {
                    postAdClosed();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!show) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // Posts the close event for the waiting screen, then preloads the next
                            // ad into the cache.
                            postAdClosed();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * Returns this so calls can be chained.
     */
    public AdManager setActivity(Activity _activity) {
        activity = _activity;
        return this;
    }

    /**
     * Requests up to three banner ads sized 600 x 90 and places the first one that renders into
     * the container, replacing whatever it held.
     */
    public void loadBanner(ViewGroup container) {
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsBlocked) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getBannerCodeId())
                    .setSupportDeepLink(true)
                    .setAdCount(3)
                    .setExpressViewAcceptedSize(600f, 90f)
                    .build();
            adLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.get(0) == null) {
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    // 3 * 1000 = 3000 ms between carousel slides.
                    ad.setSlideIntervalTime(3 * 1000);
                    // The listener is attached before render() below so the rendered view reaches
                    // the container.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // With a null container the ad is rendered but not shown.
                            if (container != null) {
                                container.removeAllViews();
                                container.addView(view);
                            }
                        }
                    });
                    DislikeInfo dislikeInfo = ad.getDislikeInfo();
                    // A custom dislike dialog is attached only when the SDK supplies at least one
                    // filter word; choosing a word empties the container.
                    if (dislikeInfo != null) {
                        List<FilterWord> words = dislikeInfo.getFilterWords();
                        if (words != null && !words.isEmpty()) {
                            DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                            dialog.setFilterListener(new DislikeDialog.FilterSelectListener() {
                                @Override
                                public void onSelected(FilterWord filterWord) {
                                    container.removeAllViews();
                                }
                            });
                            dialog.setDislikeCallback(new DislikeDialog.DislikeCallback() {
                            });
                            ad.setDislikeDialog(dialog);
                        }
                    }
                    ad.render();
                }
            });
        }
    }

    /**
     * Shows without asking, using the cached ad or loading one. When the gate fails, it posts
     * AdCloseEvent at once.
     */
    public void tryShowFullScreenAd() {
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsBlocked) {
            showFullScreenAd();
        } else {
            postAdClosed();
        }
    }

    /**
     * Asks the user first in a dialog that cannot be cancelled by tapping outside it. Accepting
     * stamps lastAdTime before the ad is shown, so the mode-1 interval starts at the tap even if
     * loading then fails. Declining only closes the dialog and posts no event.
     */
    public void promptWatchFullScreenAd() {
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsBlocked) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AdActivity.lastAdTime = System.currentTimeMillis();
                            showFullScreenAd();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .create();
            dialog.show();
        } else {
            postAdClosed();
        }
    }

    /**
     * Same prompt, but it also requires AdActivity.adEnabled. Accepting sets that flag false, so
     * for the rest of the process later calls skip the dialog and post AdCloseEvent immediately.
     */
    public void promptWatchFullScreenAdOnce() {
        if (adLoader != null && AdConfig.adsEnabled && !AdConfig.adsBlocked && AdActivity.adEnabled) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AdActivity.adEnabled = false;
                            showFullScreenAd();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .create();
            dialog.show();
        } else {
            postAdClosed();
        }
    }
}
