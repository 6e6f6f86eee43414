/*
 * Robolectric test of the home tab. It checks that the banner, the list and the strip are filled
 * from the database, that "继续阅读" (the more3 button) waits for the ad prompt and then opens the
 * first article, that a tapped row opens its article in ArticleDetailActivity with a matching
 * title and HTML, and that more3 then follows the last tapped article. A fixed screen qualifier
 * keeps the layout, and so the row positions, the same on every run.
 */
package com.travel.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.ArticleDetailActivity;
import com.travel.travel.activty.ArticleDetailActivityTest;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomeFramentTest {

    @After
    public void tearDown() {
        HomeScreen.reset();
    }

    private static String text(View item) {
        return ((TextView) item.findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void listsFromTheDatabaseOpenTheTappedArticleAfterTheAdPrompt() throws Exception {
        MainActivity main = HomeScreen.start();
        View home = HomeScreen.home(main);
        // The banner holds five real items.
        assertEquals(5, ((Banner) home.findViewById(R.id.banner1)).getRealCount());
        RecyclerView list = home.findViewById(R.id.rv1); // rows 21-28 of lyou.db
        RecyclerView strip = home.findViewById(R.id.rv); // rows 31-50
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(20, strip.getAdapter().getItemCount());

        // 继续阅读 before any row is tapped opens the first row's article
        View more3 = home.findViewById(R.id.more3);
        more3.performClick();
        HomeScreen.idle();
        // more3 is gated by the ad prompt: nothing starts until its positive button is clicked.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("观看广告可以解锁所有功能哦！", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeScreen.idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Before any tap, the article opened is the first list row's.
        assertEquals("乌镇美食地图，跟着本地人吃", opened.getStringExtra("title"));

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("秋天去周庄，看双桥的倒影", text(row));
        ArticleDetailActivity detail = HomeScreen.open(ArticleDetailActivity.class, HomeScreen.tap(main, row));
        String html = ArticleDetailActivityTest.loadedHtml(detail);
        assertEquals("秋天去周庄，看双桥的倒影", ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertTrue(html, html.contains("周庄是江苏有名的古镇目的地"));
        // The loaded HTML scales images to the full width with automatic height.
        assertTrue(html, html.contains("width=\"100%\" height=\"auto\">"));

        // 继续阅读 opens the last tapped article again
        assertEquals("秋天去周庄，看双桥的倒影", HomeScreen.tap(main, more3).getStringExtra("title"));
        View first = strip.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#一个人的北京：慢下来的旅行", text(first));
        // The strip shows a leading "#" before the title, but the intent carries the title without
        // it.
        assertEquals("一个人的北京：慢下来的旅行", HomeScreen.tap(main, first).getStringExtra("title"));
    }
}
