/*
 * Robolectric tests for travel diaries that use the HomeScreen helpers. One test goes from the
 * tools tab's diary button to the list, adds an entry, sees it listed, edits it, and checks that
 * LitePal still holds one RijBean with the kept title and the new content. The other checks that
 * an empty title or empty content is refused. save() fills and submits the diary page, and row()
 * lays out the list so a row view can be read.
 */
package com.travel.travel.diary;

import static com.travel.travel.fragment.HomeScreen.idle;
import static com.travel.travel.fragment.HomeScreen.open;
import static com.travel.travel.fragment.HomeScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.activty.RijiActivity;
import com.travel.travel.activty.RjlistActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.entity.RijBean;
import com.travel.travel.fragment.HomeScreen;
import com.travel.travel.fragment.Tab3Frament;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @After
    public void reset() {
        // Clears the shared screen and ad state that HomeScreen keeps between tests.
        HomeScreen.reset();
    }

    /** The tools tab's diary button, after the ad, opens the list; add, save, back to the list, edit. */
    @Test
    public void addListAndEditFromToolsTab() {
        MainActivity main = HomeScreen.start();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        idle();
        View tab3 = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab3Frament).findFirst().get().getView();
        // tap() returns the intent that the click finally started, after any ad prompt.
        Intent toList = tap(main, tab3.findViewById(R.id.qib1));
        assertEquals(RjlistActivity.class.getName(), toList.getComponent().getClassName());
        ActivityController<RjlistActivity> lc = Robolectric.buildActivity(RjlistActivity.class, toList).setup();
        RjlistActivity list = lc.get();
        Intent add = tap(list, list.findViewById(R.id.topbar_right_btn));
        // Without an "id" extra the diary page creates a new entry.
        assertFalse(add.hasExtra("id"));
        save(add, "西湖", "断桥残雪");

        // Cycling pause and resume makes the list reload its rows before they are read.
        lc.pause().resume();
        View row = row(list, 0);
        assertEquals("西湖", text(row, R.id.tv_title));
        assertEquals("断桥残雪", text(row, R.id.tv_content));
        // The time is shown in the yyyy-MM-dd HH:mm form.
        assertTrue(text(row, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        Intent edit = tap(list, row);
        // Tapping a row passes the stored entry's id as a long extra.
        assertEquals(LitePal.findAll(RijBean.class).get(0).getId(), edit.getLongExtra("id", 0));
        save(edit, null, "苏堤春晓");

        lc.pause().resume();
        // Still one row, so the edit updated the entry instead of adding one.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("苏堤春晓", text(row(list, 0), R.id.tv_content));
        List<RijBean> stored = LitePal.findAll(RijBean.class);
        assertEquals(1, stored.size());
        assertEquals("西湖", stored.get(0).getName());
        lc.pause().stop().destroy();
    }

    /** Saving needs both a title and content; the refusal is a toast and nothing is stored. */
    @Test
    public void emptyTitleOrContentIsRefused() {
        // Blocking ads lets the diary page open and save with no prompt.
        AdConfig.adsBlocked = true;
        RijiActivity riji = open(RijiActivity.class, null);
        View save = riji.findViewById(R.id.topbar_right_btn);
        ((EditText) riji.findViewById(R.id.ed_content)).setText("内容");
        save.performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) riji.findViewById(R.id.ed_title)).setText("标题");
        ((EditText) riji.findViewById(R.id.ed_content)).setText("");
        save.performClick();
        assertEquals("日记内容不能为空", ShadowToast.getTextOfLatestToast());
        // After either refusal the page stays open.
        assertFalse(riji.isFinishing());
        assertEquals(0, LitePal.findAll(RijBean.class).size());
    }

    /** Opens the diary page, keeps (edit) or types the title, types the content, saves. */
    private static void save(Intent intent, String title, String content) {
        assertEquals(RijiActivity.class.getName(), intent.getComponent().getClassName());
        RijiActivity riji = open(RijiActivity.class, intent);
        EditText t = riji.findViewById(R.id.ed_title);
        if (title != null) {
            t.setText(title);
        } else {
            // With a null title, the field must already hold the title from the first save; this
            // branch depends on the entry created in addListAndEditFromToolsTab.
            assertEquals("西湖", t.getText().toString());
        }
        ((EditText) riji.findViewById(R.id.ed_content)).setText(content);
        riji.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(riji.isFinishing());
    }

    private static View row(RjlistActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.list);
        // Measuring and laying out at 1080x1920 creates the view holders before they are looked
        // up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
