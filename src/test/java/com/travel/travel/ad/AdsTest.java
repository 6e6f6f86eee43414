/*
 * Robolectric tests of the ad gate in front of two actions: the add button on the diary list and
 * the diary button on the tools tab. open() starts the main screen on tab 2 and opens the diary
 * list. Each click goes through tap(), which checks whether a new prompt dialog appeared, answers
 * it, and reports which activity was started. Both screens read the same static ad state
 * (AdConfig.adMode, adsBlocked, AdActivity.lastAdTime, adEnabled), so each test changes it in a
 * fixed order. reset() puts adMode and lastAdTime back after each test.
 */
package com.travel.travel.ad;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.travel.travel.fragment.HomeScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.RijiActivity;
import com.travel.travel.activty.RjlistActivity;
import com.travel.travel.fragment.HomeScreen;
import com.travel.travel.fragment.Tab3Frament;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The full-screen ad before an action, on the diary list (an AdActivity) and the tools tab (an AdFragment). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Class names that tap() returns when the diary page or the diary list is started.
     */
    private static final String DIARY = RijiActivity.class.getName();
    private static final String LIST = RjlistActivity.class.getName();
    private MainActivity main;
    private RjlistActivity diaries;

    @Before
    public void open() {
        main = HomeScreen.start();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // Lets the tab switch finish before the diary list is opened on top of the main screen.
        idle();
        // A null intent opens the list as a fresh screen with no extras.
        diaries = HomeScreen.open(RjlistActivity.class, null);
    }

    @After
    public void reset() {
        HomeScreen.reset();
        // These statics outlive a test in the same process, so a recent lastAdTime left behind
        // would make mode 1 skip the prompt in the next test.
        AdConfig.adMode = 0;
        AdActivity.lastAdTime = 0;
    }

    private View add() {
        // The list's top-bar right button is the action guarded by an AdActivity.
        return diaries.findViewById(R.id.topbar_right_btn);
    }

    private View tools() {
        // get() fails the test with an exception if no Tab3Frament is attached to the main screen.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Tab3Frament)
                .findFirst().get().getView().findViewById(R.id.qib1);
    }

    /** Taps; a prompt must show only when an answer (a dialog button) is given. Returns the screen then opened. */
    private static String tap(Activity host, View view, int answer) {
        // Keeps the latest dialog from before the click, so an old prompt that ShadowDialog still
        // reports is not taken as a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The dialog button constants are negative (BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2),
        // so 0 can mean "no answer". With 0, either no new dialog may exist or it must not be
        // showing.
        assertEquals("prompt shown", answer != 0, prompt != before && prompt.isShowing());
        if (answer != 0) {
            ((AlertDialog) prompt).getButton(answer).performClick();
            idle();
            assertFalse(prompt.isShowing());
        }
        // getNextStartedActivity removes the intent it returns, so each tap sees only the screens
        // started since the previous read.
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Mode 0 asks once a process, mode 1 once an interval, other modes show the ad unasked; the action follows the ad. */
    @Test
    public void modes() {
        AdConfig.adMode = 0;
        // Mode 0: a refusal starts nothing and an acceptance starts the diary page. After that the
        // same screen is no longer asked.
        assertNull(tap(diaries, add(), BUTTON_NEGATIVE));
        assertEquals(DIARY, tap(diaries, add(), BUTTON_POSITIVE));
        assertEquals(DIARY, tap(diaries, add(), 0));
        // The once-per-process answer also covers the tools tab, so it runs its action without a
        // prompt.
        assertEquals(LIST, tap(main, tools(), 0));
        // With adEnabled set back to true the next tap asks again, so the answered state is held
        // in this flag.
        AdActivity.adEnabled = true;
        assertEquals(LIST, tap(main, tools(), BUTTON_POSITIVE));

        AdConfig.adMode = 1;
        // Mode 1: after one acceptance, taps on either screen go straight through until the
        // interval has passed.
        assertNull(tap(main, tools(), BUTTON_NEGATIVE));
        assertEquals(LIST, tap(main, tools(), BUTTON_POSITIVE));
        assertEquals(LIST, tap(main, tools(), 0));
        assertEquals(DIARY, tap(diaries, add(), 0));
        // Moving lastAdTime back by one full interval makes it count as elapsed, so the prompt
        // returns.
        AdActivity.lastAdTime -= AdActivity.adIntervalMillis;
        assertEquals(DIARY, tap(diaries, add(), BUTTON_POSITIVE));
        AdActivity.lastAdTime -= AdActivity.adIntervalMillis;
        assertEquals(LIST, tap(main, tools(), BUTTON_POSITIVE));

        // Any mode other than 0 or 1 plays the ad with no prompt, and the action still follows.
        AdConfig.adMode = 2;
        assertEquals(DIARY, tap(diaries, add(), 0));
        assertEquals(LIST, tap(main, tools(), 0));
    }

    /** Blocked ads: no prompt, the action at once, and no banners. */
    @Test
    public void bannersAndBlockedAds() {
        // While ads are not blocked, each banner container holds one child view.
        assertEquals(1, ((ViewGroup) diaries.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) diaries.findViewById(R.id.bannerView2)).getChildCount());
        AdConfig.adsBlocked = true;
        assertEquals(DIARY, tap(diaries, add(), 0));
        assertEquals(LIST, tap(main, tools(), 0));
        // A new list screen is opened so the banner setup runs with adsBlocked already set.
        RjlistActivity blocked = HomeScreen.open(RjlistActivity.class, null);
        assertEquals(0, ((ViewGroup) blocked.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(0, ((ViewGroup) blocked.findViewById(R.id.bannerView2)).getChildCount());
    }

    /** The close event acts only on the screen now waiting for the ad, not on one that asked before. */
    @Test
    public void closeEventReachesOnlyTheWaitingScreen() {
        AdConfig.adMode = 1;
        // The tools tab asks and is refused, so it is not left waiting for the ad.
        assertNull(tap(main, tools(), BUTTON_NEGATIVE));
        assertEquals(DIARY, tap(diaries, add(), BUTTON_POSITIVE));
        // The ad's close event must not start the list from the main screen, which only asked
        // earlier.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Clearing lastAdTime makes the mode 1 interval count as over, so the next tap prompts
        // again.
        AdActivity.lastAdTime = 0;
        assertNull(tap(diaries, add(), BUTTON_NEGATIVE));
        assertEquals(LIST, tap(main, tools(), BUTTON_POSITIVE));
        assertNull(shadowOf(diaries).getNextStartedActivity());
        // When the ad closes, the marker of the waiting screen is cleared.
        assertNull(AdActivity.currentAdClassName);
    }

    /** The dislike words are shown flat, options in place of their word; a pick closes the dialog. */
    @Test
    public void dislikeDialogFlattensTheWords() {
        // B holds b1 and b2, and b2 holds c1. Flattening replaces each word that has options with
        // those options, recursively, which gives A, b1, c1, C.
        FilterWord c1 = new FilterWord("c1");
        DislikeDialog dialog = new DislikeDialog(diaries, new DislikeInfo(Arrays.asList(new FilterWord("A"),
                new FilterWord("B", new FilterWord("b1"), new FilterWord("b2", c1)), new FilterWord("C"))));
        List<FilterWord> picked = new ArrayList<>();
        dialog.setFilterListener(picked::add);
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(Arrays.asList("A", "b1", "c1", "C"), shown);
        // Position 2 is c1. The listener must receive that leaf word, not its parent b2 or B.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(c1), picked);

        // A null word list gives an empty adapter instead of an error.
        dialog = new DislikeDialog(diaries, new DislikeInfo(null));
        dialog.show();
        assertEquals(0, ((ListView) dialog.findViewById(R.id.lv_dislike_custom)).getAdapter().getCount());
    }
}
