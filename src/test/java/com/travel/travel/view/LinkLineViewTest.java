/*
 * Tests LinkLineView's matching on the level 0 data, linking items with the touch helpers from
 * LinkLineImageActivityTest. The listener must fire only once every left item is linked. A right
 * item that gets a new link drops its old one, which leaves its earlier left item unlinked.
 */
package com.travel.travel.view;

import static com.travel.travel.activty.LinkLineImageActivityTest.link;
import static com.travel.travel.activty.LinkLineImageActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.travel.travel.helper.LinkDataLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkLineViewTest {

    @Test
    public void judgedOnceAllAreLinkedNewLinksReplacingOldOnes() {
        Context context = RuntimeEnvironment.getApplication();
        LinkLineView view = new LinkLineView(context, null);
        // A parent and a 400 by 400 layout give the items positions that the touches can hit.
        new FrameLayout(context).addView(view);
        view.layout(0, 0, 400, 400);
        // left 故宫1 西湖2 兵马俑3 外滩4, right 西安3 北京1 上海4 杭州2
        view.setData(LinkDataLoader.getInstance().loadLinkData(context, 0));
        List<String> results = new ArrayList<>();
        view.setOnChoiceResultListener((isSuccess, errorZone) -> results.add(isSuccess + ":" + errorZone));

        // A touch that starts at x 320, on the right column, must not be taken.
        assertFalse("a touch starting off the left items", touch(view, MotionEvent.ACTION_DOWN, 320, 50));
        link(view, 0, 0);
        link(view, 0, 1); // 故宫 moves to 北京, 西安 is free again
        link(view, 1, 1); // 西湖 takes 北京 from 故宫
        link(view, 2, 0);
        link(view, 3, 2);
        assertEquals("three linked, nothing judged", 0, results.size());
        // This link completes all four: 故宫 to 杭州 (1 vs 2) and 西湖 to 北京 (2 vs 1) are wrong, while
        // 兵马俑 to 西安 and 外滩 to 上海 are right.
        link(view, 0, 3);
        assertEquals("false:故宫、西湖", results.get(0));
        link(view, 0, 1); // 西湖 loses 北京: not judged
        assertEquals(1, results.size());
        // 西湖 to 杭州 (2 = 2), with 故宫 to 北京 (1 = 1), makes every link right, so the error list is
        // empty.
        link(view, 1, 3);
        assertEquals("true:", results.get(1));
    }
}
