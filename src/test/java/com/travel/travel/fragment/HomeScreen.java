package com.travel.travel.fragment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.travel.travel.MainActivity;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdSdkManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Drives the home tab as the user does. */
public final class HomeScreen {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** MainActivity as LauncherActivity leaves it (ad SDK initialised). */
    public static MainActivity start() {
        try {
            // a fresh bus: screens left alive would take the ad's close event first
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AdSdkManager.init(new TTAdSdk.InitCallback() {
            public void success() { }

            public void fail(int code, String msg) { }
        });
        return open(MainActivity.class, null);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(0, controller);
        idle();
        return controller.get();
    }

    public static View home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the view, agrees to the ad prompt if one shows, returns the screen then started. */
    public static Intent tap(Activity on, View view) {
        view.performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt instanceof AlertDialog && prompt.isShowing()) {
            ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        return shadowOf(on).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Destroys the screens opened, resets the ad flags. */
    public static void reset() {
        idle(); // lets a failed test's last tap re-enable ButterKnife's clicks
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        AdActivity.adEnabled = true;
        AdActivity.currentAdClassName = null;
        AdConfig.adsBlocked = false;
    }
}
