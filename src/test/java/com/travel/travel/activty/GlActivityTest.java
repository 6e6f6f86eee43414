/*
 * Opens GlActivity from the more1 and more2 views of the home screen, and directly with and
 * without transmissionType. Each test checks the top bar title and the first title of the 20-item
 * list, which shows which page of articles was loaded.
 */
package com.travel.travel.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.MainActivity;
import com.travel.travel.ViewIds;
import com.travel.travel.fragment.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GlActivityTest {

    @After
    public void tearDown() {
        HomeScreen.reset();
    }

    /**
     * Every page must hold 20 items; the title of the first shown row identifies the page.
     */
    private static String first(GlActivity grid) {
        RecyclerView list = grid.findViewById(ViewIds.list);
        assertEquals(20, list.getAdapter().getItemCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void more2OpensTheThirdPageAndATapOpensTheArticle() {
        MainActivity main = HomeScreen.start();
        GlActivity grid = HomeScreen.open(GlActivity.class,
                HomeScreen.tap(main, HomeScreen.home(main).findViewById(R.id.more2)));
        // more2 gives the title 胜地推荐 and, at 20 rows a page, page three, whose first row is row
        // 41.
        assertEquals("胜地推荐", ((QMUITopBarLayout) grid.findViewById(ViewIds.topBar)).getTopBar().getTitle().toString());
        assertEquals("丽江拍照指南：这些机位别错过", first(grid)); // row 41

        RecyclerView list = grid.findViewById(ViewIds.list);
        // Tapping the second row must start ArticleDetailActivity with that row's title and HTML
        // content as extras. Only the Intent is checked; the article is not opened.
        Intent article = HomeScreen.tap(grid, list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("桂林三日游攻略：第一次去也不迷路", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("content").startsWith("<p>桂林是广西有名的山水目的地"));
    }

    @Test
    public void more1OpensTheFirstPage() {
        MainActivity main = HomeScreen.start();
        GlActivity grid = HomeScreen.open(GlActivity.class,
                HomeScreen.tap(main, HomeScreen.home(main).findViewById(R.id.more1)));
        // more1 gives the title 场景配对 and the first page.
        assertEquals("场景配对", ((QMUITopBarLayout) grid.findViewById(ViewIds.topBar)).getTopBar().getTitle().toString());
        assertEquals("北京三日游攻略：第一次去也不迷路", first(grid)); // row 1
    }

    @Test
    public void firstPageByDefaultSecondForType3() {
        // putExtra changes this same Intent, so the second open differs from the first only by
        // transmissionType 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlActivity.class);
        assertEquals("北京三日游攻略：第一次去也不迷路", first(HomeScreen.open(GlActivity.class, intent)));
        assertEquals("乌镇美食地图，跟着本地人吃",
                first(HomeScreen.open(GlActivity.class, intent.putExtra("transmissionType", 3))));
    }
}
