/*
 * Test helpers for this package. tap builds MainActivity, selects tab index 2, clicks the given
 * button in each Tab3Frament and returns the intent that was started. next polls for an intent
 * that is started after background work. find and click look up a shown TextView by its exact
 * text.
 */
package com.travel.travel.tools;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.MainActivity;
import com.travel.travel.fragment.Tab3Frament;
import org.robolectric.*;

final class ToolsTab {

    /** The screen a button on MainActivity's tools tab starts. */
    static Intent tap(int button) {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        // The idle after selectTab lets the fragment change run, so the tab's views exist before
        // they are searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tab3Frament) {
                fragment.getView().findViewById(button).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        // Returns null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The screen started after work on another thread. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Sleeps 20 ms and idles up to 250 times, about five seconds, and returns null if no
        // intent appears.
        for (int i = 0; intent == null && i < 250; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static TextView find(View root, String text) {
        // Only views that are shown count, and the whole text must match.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        TextView found = null;
        // Searches depth-first and stops at the first match; a view that is not a group yields
        // null.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the view showing the text. */
    static void click(View root, String text) {
        View view = find(root, text);
        // The text is often a label inside a clickable container, so the walk climbs parents until
        // one has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
