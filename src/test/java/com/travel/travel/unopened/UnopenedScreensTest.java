/*
 * Starts screens directly with HomeScreen.open, or hosts a fragment in a bare AppCompatActivity,
 * then checks titles, buttons and picker results. The SettingsTest.ScriptLog shadow applies to the
 * whole class, and HomeScreen.reset runs after every test.
 */
package com.travel.travel.unopened;

import static android.os.Looper.getMainLooper;
import static com.travel.travel.fragment.HomeScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.activty.AboutActivity;
import com.travel.travel.activty.PrivacyActivity;
import com.travel.travel.fragment.HomeScreen;
import com.travel.travel.fragment.Tab4Fragment;
import com.travel.travel.fragment.TestFragment;
import com.travel.travel.settings.SettingsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Screens nothing in the app opens, started directly. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ScriptLog.class)
public class UnopenedScreensTest {

    @After
    public void reset() {
        HomeScreen.reset();
    }

    @Test
    public void about() {
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("关于我们", title(about));
        assertEquals("V1.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The top bar's right button must finish the activity.
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void quotesTab() {
        AppCompatActivity host = host(new Tab4Fragment());
        assertEquals("语录", title(host));
    }

    @Test
    public void purchaseNotes() throws Exception {
        AboutActivity from = open(AboutActivity.class, null);
        // Type 2 must start the page titled "购买须知" that loads vip.html.
        PrivacyActivity.start(from, 2);
        SettingsTest.assertPage(shadowOf(from).getNextStartedActivity(), "购买须知", "vip.html");
    }

    /** The picker demo: a multiple pick tells the count, a single one the path, a cancelled one nothing. */
    @Test
    public void pickerDemo() {
        AppCompatActivity host = host(new TestFragment());
        assertEquals("旅游攻略", title(host));

        host.findViewById(R.id.btnPickImages).performClick();
        Intent data = new Intent();
        // Three ClipData items stand for a multiple pick; the tip must give the count, "选择了3张图片".
        data.setClipData(new ClipData("p", new String[]{"image/*"}, new ClipData.Item(Uri.parse("content://m/1"))));
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://m/2")));
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://m/3")));
        pickResult(host, "image/*", Activity.RESULT_OK, data);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(SettingsTest.hasText(tip.getWindow().getDecorView(), "选择了3张图片"));

        host.findViewById(R.id.btnPickImage).performClick();
        // A single pick carries its URI as data, and the tip must show its path.
        pickResult(host, "image/*", Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        tip = ShadowDialog.getLatestDialog();
        assertTrue(SettingsTest.hasText(tip.getWindow().getDecorView(), "/sdcard/DCIM/a.jpg"));

        host.findViewById(R.id.btnPickAudios).performClick();
        pickResult(host, "audio/*", Activity.RESULT_CANCELED, null);
        // A cancelled pick opens no new dialog, so the latest dialog is still the earlier tip.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    private static void pickResult(Activity host, String type, int resultCode, Intent data) {
        // Checks that the fragment asked ACTION_GET_CONTENT for the expected MIME type, then
        // delivers the result and idles so the callback runs.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(type, pick.intent.getType());
        shadowOf(host).receiveResult(pick.intent, resultCode, data);
        shadowOf(getMainLooper()).idle();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        // commitNow attaches the fragment into the content frame synchronously; the idle then runs
        // anything posted while it was created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return host;
    }

    private static String title(Activity activity) {
        QMUITopBarLayout bar = activity.findViewById(R.id.topbar);
        // Layouts use either the topbar or the topBar id, so both are tried.
        bar = bar != null ? bar : activity.findViewById(R.id.topBar);
        return bar.getTopBar().getTitle().toString();
    }
}
