/*
 * Checks the offsets that GridSpacingItemDecoration gives to each of six cells in a 3-column grid
 * that is 300 px wide. The RecyclerView is measured and laid out first so that each position has a
 * view holder to pass in.
 */
package com.travel.travel.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    @Test
    public void columnsShareTheSpacingAndRowsAfterTheFirstGetTheTopGap() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(context);
                cell.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 6;
            }
        });
        // Built with the arguments 3, 12 and 30: judged by the expected values, 30 is the
        // horizontal spacing and 12 is the gap above each row after the first.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 12, 30);
        // The raw 600 is a measure spec in UNSPECIFIED mode with size 600, because its top mode
        // bits are zero.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 600);
        grid.layout(0, 0, 300, 600);

        // Left equals column × 30 / 3 and right equals 30 − (column + 1) × 30 / 3. For column 1
        // that gives 10 and 10, so each cell gives up 20 px and the two 30 px gaps add up across
        // the row.
        int[][] expected = {{0, 0, 20}, {10, 0, 10}, {20, 0, 0}, {0, 12, 20}, {10, 12, 10}, {20, 12, 0}};
        for (int at = 0; at < 6; at++) {
            Rect offsets = new Rect();
            // The state argument is null; only the view and the parent are needed here.
            decoration.getItemOffsets(offsets, grid.findViewHolderForAdapterPosition(at).itemView, grid, null);
            assertEquals("item " + at, new Rect(expected[at][0], expected[at][1], expected[at][2], 0), offsets);
        }
    }
}
