/*
 * Runs the app's start path: StartActivity's agreement prompt, then LauncherActivity, which asks a
 * config server for ad settings and then opens MainActivity. An OkHttp interceptor given to RxHttp
 * records the key each request posts. When reply is set, the interceptor answers with that JSON;
 * otherwise the request goes to ConfigServer or to a closed port named by the api.base.url
 * property. freshInstall sets the channel and native code id to their starting values and marks
 * the ad SDK as not started, and restore puts the static ad settings back. launch drives one
 * launcher run until MainActivity starts, and rule checks the flags that run leaves.
 */
package com.travel.travel.start;

import static android.os.Looper.getMainLooper;
import static com.travel.travel.fragment.HomeScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.LauncherActivity;
import com.travel.travel.activty.PrivacyActivity;
import com.travel.travel.activty.StartActivity;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.fragment.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import configserver.ConfigServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The key sent on a launch whose channel is still the starting "1", as the launch tests show.
     */
    private static final String PACKAGE = "com.dzxc.lvyougl";
    /** The keys the launcher asks for. */
    private final List<String> keys = new ArrayList<>();
    /** When set, the reply (quotes as ') given instead of the server's, through the app's own reply path. */
    private String reply;
    /**
     * The MainActivity intent that the latest launch started, later used to open the main screen.
     */
    private Intent next;

    @Before
    public void freshInstall() throws Exception {
        // Each request body is cast to a form, and its first value is taken as the key, so every
        // request must post a form.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            keys.add(((FormBody) chain.request().body()).value(0));
            if (reply == null) {
                return chain.proceed(chain.request());
            }
            // The canned reply always carries HTTP 200 whatever its code field says, so only the
            // app's reading of code is tested. Single quotes become double quotes so replies can
            // be written inline.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(reply.replace('\'', '"'), MediaType.get("application/json"))).build();
        }).build());
        // a new process: no config yet, the ad SDK not started
        AdConfig.setChannel("1");
        AdConfig.setNativeCodeId("");
        // Both started flags are cleared by reflection so that AdSdkManager and the SDK initialise
        // again.
        for (Field started : new Field[]{AdSdkManager.class.getDeclaredField("mHasInit"), TTAdSdk.class.getDeclaredField("initSuccess")}) {
            started.setAccessible(true);
            started.set(null, false);
        }
    }

    @After
    public void restore() {
        // Undoes each static setting the tests change, so the next test starts from the same
        // values freshInstall sets.
        ConfigServer.stop();
        System.clearProperty("api.base.url");
        HomeScreen.reset();
        AdConfig.setChannel("1");
        AdConfig.setNativeCodeId("");
        AdConfig.adMode = 0;
        AdActivity.adIntervalMillis = 120000;
        AdActivity.lastAdTime = 0;
    }

    @Test
    public void agreementConfigsSplashAndTheFourTabs() throws Exception {
        // start(0) has the server pick a free port, and the launcher reaches it through the
        // api.base.url property.
        System.setProperty("api.base.url", "http://127.0.0.1:" + ConfigServer.start(0) + "/m/");
        // Unusual values for interval, last ad time and enabled. The checks after launch then show
        // the launcher set them to 120000, 0 and true.
        AdActivity.adIntervalMillis = 1;
        AdActivity.lastAdTime = 5;
        AdActivity.adEnabled = false;

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        // Refusing the agreement finishes StartActivity without starting anything.
        agreement.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // A new StartActivity shows the prompt again, so a refusal is not stored.
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("asked again after a refusal", agreement.isShowing());
        TextView message = agreement.findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        for (int type : new int[]{1, 0}) { // 《用户协议》 then 《隐私政策》
            // links[0] is checked with type 1 and links[1] with type 0. Each link must start
            // PrivacyActivity with that type extra.
            links[1 - type].onClick(message);
            Intent page = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(type, page.getIntExtra("type", -1));
        }
        // Agreeing finishes StartActivity and starts the launcher, whose intent is read below.
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());

        LauncherActivity launcher = launch(shadowOf(start).getNextStartedActivity());
        // The first launch asked once, with the package name as key, and then took its channel
        // from the server's reply.
        assertEquals(Collections.singletonList(PACKAGE), keys);
        assertEquals("huawei", AdConfig.getChannel());
        // The native, full-video, preview and banner code ids, in that order, all come from the
        // server's config.
        assertEquals(Arrays.asList("887000001", "946000001", "946000002", "946000003"), Arrays.asList(AdConfig.getNativeCodeId(),
                AdConfig.getFullVideoCodeId(), AdConfig.getPreviewCodeId(), AdConfig.getBannerCodeId()));
        assertEquals(false, AdConfig.adsBlocked);
        assertEquals(1, AdConfig.adMode);
        assertEquals(120000, AdActivity.adIntervalMillis);
        assertEquals(0, AdActivity.lastAdTime);
        assertTrue(AdActivity.adEnabled);
        // One child in the splash container shows that a splash view was added, because ads are
        // not blocked.
        assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
        // the SDK started with personal ads on, as nothing is stored
        Field config = TTAdSdk.class.getDeclaredField("config");
        config.setAccessible(true);
        Field data = TTAdConfig.class.getDeclaredField("data");
        data.setAccessible(true);
        // Value 1 is the personal-ads-on value, as in SettingsTest.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", data.get(config.get(null)));

        // Opened through HomeScreen so that reset destroys it after the test.
        MainActivity main = HomeScreen.open(MainActivity.class, next);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTab(i).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "旅游攻略", "打卡相机", "我的"), names);
        tabs.selectTab(3);
        idle();
        assertEquals(3, ((QMUIViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // Each banner slot holds one view once the fourth tab is shown.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.bannerView2)).getChildCount());

        // a second launch asks nothing and loads the channel's config
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The same dialog object means no new prompt was shown, because agreeing is stored.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        launch(shadowOf(start).getNextStartedActivity());
        // The second launch sends the channel saved from the first reply as its key.
        assertEquals(Arrays.asList(PACKAGE, "huawei"), keys);
    }

    @Test
    public void channelConfigRules() throws Exception {
        // Starts with a saved channel and native code id, so each request uses the channel as its
        // key.
        AdConfig.setChannel("huawei");
        AdConfig.setNativeCodeId("887000001");
        AdActivity.adIntervalMillis = 1;
        // In the first row the expected interval of 1 is the value set just above, so that reply
        // leaves the interval alone. rule sets adMode to -1 before each run, so the last two rows
        // show that a code of 500 and a reply without obj leave adMode unset. The 180000 expected
        // there is also the interval the earlier rows left.
        rule("{'code':200,'closeAd':0,'vacation':1,'obj':{'status':'0','huawei':'1.1'}}", true, 0, 1);
        // With a channel saved, the key is the channel and not the package name.
        assertEquals(Collections.singletonList("huawei"), keys);
        rule("{'code':200,'closeAd':1,'vacation':2,'obj':{'status':'1','huawei':'1.0','baidu':'3'}}", true, 2, 180000);
        rule("{'code':200,'closeAd':0,'vacation':0,'obj':{'status':'1','huawei':'1.1','meizu':'1','baidu':'x'}}", false, 1, 180000);
        rule("{'code':200,'closeAd':-1,'vacation':1,'obj':{'status':'1','huawei':'1.1','meizu':'2'}}", true, 2, 180000);
        rule("{'code':500,'closeAd':1,'vacation':2,'obj':{'status':'1','huawei':'1.0','baidu':'9'}}", true, -1, 180000);
        rule("{'code':200,'closeAd':1,'vacation':2}", true, -1, 180000);
    }

    @Test
    public void appConfigRulesAndEmptyNativeCodeId() throws Exception {
        // A launcher brought to the front finishes at once.
        Activity front = Robolectric.buildActivity(LauncherActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        assertTrue("brought to front, it leaves", front.isFinishing());
        AdActivity.adIntervalMillis = 1;

        // no status block here: closeAd decides on huawei
        rule("{'code':200,'closeAd':0,'vacation':1,'obj':{'appName':'vivo','status':'0','huawei':'1.1'}}", false, 0, 1);
        // With the starting channel the key is the package name, and the reply's appName becomes
        // the new channel.
        assertEquals(Collections.singletonList(PACKAGE), keys);
        assertEquals("vivo", AdConfig.getChannel());
        // The channel is set back to "1" so that the next request again uses the package name as
        // its key.
        AdConfig.setChannel("1");
        rule("{'code':200,'closeAd':1,'vacation':0,'obj':{'appName':'huawei','huawei':'887'}}", true, 0, 1);
        AdConfig.setChannel("1");
        AdConfig.setNativeCodeId("");
        // no native code id: no splash slot, ads blocked
        rule("{'code':200,'closeAd':-1,'vacation':2,'obj':{'appName':'xiaomi','meizu':'1','baidu':'5'}}", true, 1, 300000);
    }

    @Test
    public void threeTriesOnFailureThenOnAnyway() throws Exception {
        int closed;
        // Opening and closing a server socket yields a port with nothing listening, so every
        // request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + closed + "/m/");
        launch(null);
        // Three tries fail, and the launcher still opens MainActivity. With no code id received,
        // ads end up blocked.
        assertEquals(Arrays.asList(PACKAGE, PACKAGE, PACKAGE), keys);
        assertTrue("no code id came", AdConfig.adsBlocked);

        keys.clear();
        AdConfig.adsBlocked = false;
        // With a channel and native code id already saved, the same failures leave ads unblocked
        // and the splash shown.
        AdConfig.setChannel("huawei");
        AdConfig.setNativeCodeId("887000001");
        LauncherActivity launcher = launch(null);
        assertEquals(Arrays.asList("huawei", "huawei", "huawei"), keys);
        assertEquals(false, AdConfig.adsBlocked);
        assertEquals(1, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    /** The launcher given the reply: the ad flags it leaves, and the splash only when ads are not blocked. */
    private void rule(String reply, boolean blocked, int mode, long interval) throws Exception {
        // Makes the interceptor answer with this JSON instead of going to the network.
        this.reply = reply;
        keys.clear();
        AdConfig.adsBlocked = false;
        // -1 marks adMode as unset, so an expected mode of -1 means the reply did not set it.
        AdConfig.adMode = -1;
        LauncherActivity launcher = launch(null);
        assertEquals(reply, blocked, AdConfig.adsBlocked);
        assertEquals(reply, mode, AdConfig.adMode);
        assertEquals(reply, interval, AdActivity.adIntervalMillis);
        // The splash container holds one view exactly when ads are not blocked.
        assertEquals(reply, blocked ? 0 : 1, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    /** Runs the launcher, as time passes, until it opens MainActivity. */
    private LauncherActivity launch(Intent intent) throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        next = null;
        // Polls up to 300 times, each round a 10 ms real sleep plus 100 ms of looper time, which
        // is about 3 s real time and 30 s of looper time in all. If nothing starts, next stays
        // null and the check below cannot pass.
        for (int i = 0; next == null && i < 300; i++) {
            // The real sleep gives work on other threads time to finish, which idling the main
            // looper alone does not wait for.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return launcher;
    }
}
