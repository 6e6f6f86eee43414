/*
 * Starts each of the six matching games from its home button, links items with synthetic touches,
 * and checks the result text. Wrong links are detected by counting pure red pixels in a render of
 * the board.
 */
package com.travel.travel.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dzxc.lvyougl.R;
import com.travel.travel.MainActivity;
import com.travel.travel.fragment.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LinkLineImageActivityTest {

    @After
    public void tearDown() {
        HomeScreen.reset();
    }

    public static void link(View view, int l, int r) {
        // Assumes four rows, as every set here has. The press at 20% of the width falls in a left
        // box, which ends at 40%, and the release at 80% falls in a right box, which starts at
        // 60%, each at a row's centre. With height 512, row 1 is at y 192.
        float row = view.getHeight() / 4f;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.2f, (l + 0.5f) * row);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.8f, (r + 0.5f) * row);
    }

    public static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are 0. dispatchTouchEvent takes the view's normal
        // touch path, so onTouchEvent receives the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static int redPixels(View view) {
        // Only pixels exactly equal to opaque red are counted; blended antialiased edges are not,
        // so the count is only compared with zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        return red;
    }

    @Test
    public void eachHomeButtonOpensItsGameWhereWrongLinksTurnRed() {
        MainActivity main = HomeScreen.start();
        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5, R.id.qib6};
        for (int type = 0; type < 6; type++) {
            Intent intent = HomeScreen.tap(main, HomeScreen.home(main).findViewById(buttons[type]));
            // qib1 to qib6 must map to types 0 to 5 in order.
            assertEquals(type, intent.getIntExtra("type", -1));
            LinkLineImageActivity game = HomeScreen.open(LinkLineImageActivity.class, intent);
            View board = game.findViewById(R.id.link_line_view);
            TextView result = game.findViewById(R.id.tv_result);
            // every set (data_json<type>.json) has four items a side, none matching in row order
            for (int row = 0; row < 3; row++) {
                link(board, row, row);
            }
            // With three links the board is incomplete, so nothing is judged: the prompt stays and
            // nothing is red.
            assertEquals("set " + type, "把左边和右边相配的两项连起来", result.getText().toString());
            assertEquals(0, redPixels(board));
            // The fourth link fills the board; since no row-order pair matches, judge reports
            // failure and marks links red.
            link(board, 3, 3);
            assertEquals("红色区域为错误连接", result.getText().toString());
            assertTrue("set " + type, redPixels(board) > 0);
            if (type == 0) { // linked right: 故宫-北京, 西湖-杭州, 兵马俑-西安, 外滩-上海
                // Trace from links [0,1,2,3]: (0,1) frees right 1 and gives [1,-1,2,3], (1,3)
                // gives [1,3,2,-1], (2,0) gives [1,3,0,-1], and (3,2) gives [1,3,0,2]. That last
                // link fills the board again, and it is judged all correct.
                link(board, 0, 1);
                link(board, 1, 3);
                link(board, 2, 0);
                link(board, 3, 2);
                assertEquals(0, redPixels(board));
            }
        }
    }
}
