/*
 * Fragment counterpart of AdActivity's showAd flow. It records its own class name in
 * AdActivity.currentAdClassName, picks the prompt by AdConfig.adMode, and waits for AdManager's
 * AdCloseEvent over EventBus before calling onAdFinished. The interval and last-ad time are read
 * from AdActivity's static fields, so fragments and activities share one timer.
 */
package com.travel.travel.ad;

import android.os.Bundle;

import com.travel.travel.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent e) {
        if (getClass().getName().equals(AdActivity.currentAdClassName)) {
            AdActivity.currentAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent e) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void onAdFinished() {

    }

    protected void showAd() {
        if (AdConfig.adsBlocked) {
            onAdFinished();
            return;
        }
        // Set before any branch so that a close event, even one posted immediately because ads are
        // unavailable, is matched to this fragment.
        AdActivity.currentAdClassName = getClass().getName();
        int adMode = AdConfig.adMode;
        if (adMode == 0) {
            AdManager manager = AdManager.getInstance();
            // requireActivity() throws if the fragment is not attached, so showAd must run while
            // attached; AdManager needs the activity to build its dialog and show the ad.
            manager.setActivity(requireActivity());
            manager.promptWatchFullScreenAdOnce();
        } else if (adMode == 1) {
            long now = System.currentTimeMillis();
            if (now - AdActivity.lastAdTime < AdActivity.adIntervalMillis) {
                onAdFinished();
            } else {
                AdManager manager = AdManager.getInstance();
                manager.setActivity(requireActivity());
                manager.promptWatchFullScreenAd();
            }
        } else {
            AdManager manager = AdManager.getInstance();
            manager.setActivity(requireActivity());
            manager.tryShowFullScreenAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
