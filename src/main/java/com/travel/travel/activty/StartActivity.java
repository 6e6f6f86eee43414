/*
 * Launch screen that either hands control to a splash ad or goes straight on to LauncherActivity.
 * showIfNeeded reports whether it took over. If it did, its callback later opens LauncherActivity
 * or just finishes; otherwise the redirect happens at once.
 */
package com.travel.travel.activty;

import android.content.Intent;

import com.dzxc.lvyougl.R;
import com.travel.travel.base.BaseActivity;
import com.travel.travel.view.SplashAdHelper;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean hasSplashAd = SplashAdHelper.showIfNeeded(this, new SplashAdHelper.SplashCallback() {
            @Override
            public void onContinue() {
                startActivity(new Intent(self,LauncherActivity.class));
                finish();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
        if (!hasSplashAd) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
