/*
 * Opens the main screen with ads blocked, switches to the third tab and lays out its list. It then
 * taps the fourth quote and checks that the quote's text reaches the clipboard and that a toast
 * confirms the copy. The finally block runs HomeScreen.reset even when an assertion fails, so the
 * opened screen is destroyed and the ad flag is cleared for later tests.
 */
package com.travel.travel.quotes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.fragment.HomeScreen;
import com.travel.travel.fragment.Tab3Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /** The tools tab lists the quotes; tapping one puts its text on the clipboard. */
    @Test
    public void tapCopiesQuote() {
        // The flag is set before the screen opens so that it is built without ads.
        // HomeScreen.reset in the finally block sets it back to false.
        AdConfig.adsBlocked = true;
        try {
            MainActivity main = HomeScreen.open(MainActivity.class, null);
            ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
            // Runs the pending tab switch so the fragment and its view exist before the search
            // below.
            shadowOf(getMainLooper()).idle();
            Fragment tab3 = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof Tab3Frament).findFirst().get();
            RecyclerView rv = tab3.getView().findViewById(R.id.rv);
            // The list is measured and laid out by hand at 1080 by 4000 pixels so it has room to
            // bind rows. Without this step, findViewHolderForAdapterPosition(3) has no holder to
            // return.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            // Position 3 is the fourth quote. Its text is read from the row rather than from the
            // adapter.
            View row = rv.findViewHolderForAdapterPosition(3).itemView;
            String quote = ((TextView) row.findViewById(R.id.tv)).getText().toString();
            assertEquals("这个地球上有70亿人，我知道有一个人，会为你爬上月亮。", quote);
            // No idle follows, so the clipboard and toast checks rely on the click handler copying
            // and showing the toast at once.
            row.performClick();
            ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        } finally {
            HomeScreen.reset();
        }
    }
}
