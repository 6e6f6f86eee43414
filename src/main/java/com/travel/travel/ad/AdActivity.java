/*
 * Base for activities that show ads. Subclasses call showBanner or showBanners to fill banner
 * containers, and call showAd before a gated action. AdManager later posts an AdCloseEvent through
 * EventBus, and only the screen whose class name is recorded in currentAdClassName reacts by
 * calling onAdFinished. The static fields are shared with AdFragment.
 */
package com.travel.travel.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.travel.travel.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    /**
     * Class name of the screen waiting for the current full-screen ad. It is cleared by the first
     * matching subscriber that receives the close event.
     */
    public static String currentAdClassName = null;
    /**
     * Gates the mode-0 prompt; AdManager sets it false once the user agrees to watch.
     */
    public static boolean adEnabled = true;
    /**
     * 2 * 60 * 1000 = 120000 ms between mode-1 prompts, measured from lastAdTime.
     */
    public static long adIntervalMillis = 2 * 60 * 1000;//2分钟后出现广告
    public static long lastAdTime = 0;
    protected boolean adDialogShowing = false;

    private void loadBanner(ViewGroup container) {
        if (AdConfig.adsBlocked) {
            return;
        }
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadBanner(container);
    }

    /**
     * Hook run when the ad flow ends, or at once when ads are blocked or the interval has not yet
     * passed; empty here.
     */
    protected void onAdFinished() {

    }

    protected void preloadFullScreenAd() {
        if (!AdConfig.adsBlocked) {
            int adMode = AdConfig.adMode;
            // A preview full-screen ad is loaded and shown only for modes other than 0 and 1.
            if (adMode != 0 && adMode != 1) {
                adDialogShowing = true;
                AdManager manager = AdManager.getInstance();
                manager.setActivity(this);
                manager.loadPreviewAndShow();
            }
        }
    }

    protected void showBanners(ViewGroup bannerContainer1, ViewGroup bannerContainer2) {
        preloadFullScreenAd();
        loadBanner(bannerContainer1);
        loadBanner(bannerContainer2);
    }

    protected void showBanner(ViewGroup bannerContainer1) {
        preloadFullScreenAd();
        loadBanner(bannerContainer1);
    }

    protected void showAd() {
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        currentAdClassName = getClass().getName();
        int adMode = AdConfig.adMode;
        // Mode 0 prompts once per process. Cancelling the prompt posts no event, so onAdFinished
        // is not called in that case.
        if (adMode == 0) {
            AdManager manager = AdManager.getInstance();
            manager.setActivity(this);
            manager.promptWatchFullScreenAdOnce();
        } else if (adMode == 1) {
            // Example: if the last accepted prompt was 90000 ms ago, 90000 < 120000 and the action
            // proceeds with no ad; at 130000 ms the prompt appears.
            long now = System.currentTimeMillis();
            if (now - lastAdTime < adIntervalMillis) {
                onAdFinished();
            } else {
                AdManager manager = AdManager.getInstance();
                manager.setActivity(this);
                manager.promptWatchFullScreenAd();
            }
        } else {
            AdManager manager = AdManager.getInstance();
            manager.setActivity(this);
            manager.tryShowFullScreenAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        if (getClass().getName().equals(currentAdClassName)) {
            currentAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods receive events, which are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
