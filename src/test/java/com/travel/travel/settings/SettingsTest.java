/*
 * Exercises the fourth tab of the main screen, which holds the settings: the privacy and agreement
 * pages, the feedback form and the personal-ads switch. Each test starts in openMyTab, which
 * blocks ads and selects that tab, and ends in HomeScreen.reset, which destroys the screens opened
 * through it and clears the ad flags. The ScriptLog shadow records every script a WebView
 * evaluates, so the page functions run on load can be compared in order. sdkData reads the ad
 * SDK's stored config by reflection to show which personal-ads value it was given.
 */
package com.travel.travel.settings;

import static android.os.Looper.getMainLooper;
import static com.travel.travel.fragment.HomeScreen.idle;
import static com.travel.travel.fragment.HomeScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.*;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.FeedbackActivity;
import com.travel.travel.activty.PrivacyActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.fragment.HomeScreen;
import com.travel.travel.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;

/**
 * The Config line below puts ScriptLog in place of the stock WebView shadow for every test in this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.ScriptLog.class)
public class SettingsTest {

    /** Keeps every script a WebView is asked to run, not only the last. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * The list is static and shared by every WebView and every test, so a caller clears it
         * before the step it checks. The callback is never invoked.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    /**
     * A main screen opened fresh before each test, with the settings tab already selected.
     */
    private MainActivity main;

    @Before
    public void openMyTab() {
        AdConfig.adsBlocked = true;
        main = open(MainActivity.class, null);
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        // Lets the tab change settle so that tab(main) finds the settings fragment's view.
        idle();
    }

    @After
    public void unblockAds() {
        HomeScreen.reset();
    }

    /** 隐私政策 and 用户协议 open their pages, which fill in the company and app names. */
    @Test
    public void privacyAndAgreementPages() throws Exception {
        tab(main).findViewById(R.id.layoutPrivacy).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // the next one read.
        assertPage(shadowOf(main).getNextStartedActivity(), "隐私政策", "privacy_policy.html");
        tab(main).findViewById(R.id.policy).performClick();
        idle();
        assertPage(shadowOf(main).getNextStartedActivity(), "用户协议", "user_agreement.html");
    }

    /** Opens the page of the intent: its title, its asset, the page functions run once it loads, back. */
    public static void assertPage(Intent intent, String title, String asset) throws Exception {
        // Only the intent's target is checked here. The page built below from the same intent
        // decides its title and asset from the intent's extras.
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity page = open(PrivacyActivity.class, intent);
        assertEquals(title, ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        WebView web = page.findViewById(R.id.webView);
        // The cast holds because the class Config makes ScriptLog the shadow of every WebView.
        ScriptLog shadow = (ScriptLog) shadowOf(web);
        assertEquals("file:///android_asset/" + asset, shadow.getLastLoadedUrl());
        // Cleared so that only this load's scripts are compared, not scripts left by a page opened
        // earlier in the same test.
        ScriptLog.scripts.clear();
        // The shadow only records the load, so onPageFinished is fired by hand. The app's
        // WebViewClient runs its page scripts at that point.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals(Arrays.asList("setCompany('旅游攻略工作室')", "textModify('旅游攻略')"), ScriptLog.scripts);
        // Reads the asset itself to check that the two functions the scripts call are defined in
        // it, because the shadow never runs the scripts.
        try (InputStream in = page.getAssets().open(asset)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("function setCompany(") && html.contains("function textModify("));
        }
        // The top bar's right button acts as back here, and clicking it must finish the page.
        page.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(page.isFinishing());
    }

    /** Empty feedback is refused with a passing message; written feedback is submitted and the page closes. */
    @Test
    public void feedback() {
        tab(main).findViewById(R.id.feedback).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedbackActivity page = open(FeedbackActivity.class, intent);
        View submit = page.findViewById(R.id.btnSubmit);
        submit.performClick();
        // The refusal appears as a dialog rather than a toast, so its text is searched for in the
        // dialog's view tree.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(hasText(tip.getWindow().getDecorView(), "问题反馈不能为空"));
        // One second of main-looper time lets the tip dismiss itself. The page must stay open so
        // the user can try again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tip.isShowing());
        assertFalse(page.isFinishing());
        EditText content = page.findViewById(R.id.etContent);
        content.setText("地图加载慢");
        submit.performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit clears the field and then finishes the page.
        assertEquals("", content.getText().toString());
        assertTrue(page.isFinishing());
    }

    /** The switch turns personal ads off for the SDK, stays off when the tab is built again, and on again. */
    @Test
    public void personalAdsSwitchIsKept() throws Exception {
        ImageView icon = tab(main).findViewById(R.id.qib_user_notice);
        // getCreatedFromResId tells which mipmap the icon was set from. The open icon means
        // personal ads are on before any tap.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        idle();
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // After the tap, the SDK config's data carries value 0 for personal_ads_type.
        assertEquals(param("0"), sdkData());

        // A second MainActivity builds the tab again. The closed icon there shows that the choice
        // was stored and is not held only in the first fragment.
        MainActivity again = open(MainActivity.class, null);
        ((QMUITabSegment) again.findViewById(R.id.tabs)).selectTab(3);
        idle();
        icon = tab(again).findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Clearing mHasInit lets AdSdkManager.init run a second time, as on a new start. The test
        // expects the data to still hold 0 afterwards.
        Field hasInit = AdSdkManager.class.getDeclaredField("mHasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        AdSdkManager.init(new TTAdSdk.InitCallback() {
            public void success() { }
            public void fail(int code, String msg) { }
        });
        assertEquals(param("0"), sdkData());

        // Tapping again turns the setting back on: the on toast, the open icon and value 1.
        icon.performClick();
        idle();
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(param("1"), sdkData());
    }

    /**
     * Builds the JSON array the SDK data is compared with. For example, param("0") gives one
     * object with name personal_ads_type and value "0".
     */
    private static String param(String value) {
        return "[{\"name\":\"personal_ads_type\",\"value\":\"" + value + "\"}]";
    }

    /** The personal-ads parameter the ad SDK was last handed. */
    private static String sdkData() throws Exception {
        // config is read with get(null), so it is a static field of TTAdSdk. data is then read
        // from that TTAdConfig object. Both are reached by reflection.
        Field config = TTAdSdk.class.getDeclaredField("config");
        config.setAccessible(true);
        Field data = TTAdConfig.class.getDeclaredField("data");
        data.setAccessible(true);
        return (String) data.get(config.get(null));
    }

    /**
     * Finds the settings fragment among the screen's fragments. get() throws if that tab was never
     * created.
     */
    private static View tab(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get().getView();
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. The loop stops at the
     * first match, and a view that is not a ViewGroup checks only itself.
     */
    public static boolean hasText(View v, String text) {
        boolean found = v instanceof TextView && text.contentEquals(((TextView) v).getText());
        for (int i = 0; !found && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = hasText(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }
}
