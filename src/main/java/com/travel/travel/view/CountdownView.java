/*
 * A TextView that counts whole seconds down by posting one Runnable to its own message queue each
 * second. The Runnable, the start value and the remaining count are its only state, and each run
 * must be begun by startCountdown.
 */
package com.travel.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left. startCountdown counts down once a second and calls the listener's
 * onFinish when it reaches zero, then shows the starting number again.
 */
public class CountdownView extends TextView {

    public interface OnCountdownListener {
        void onFinish();
    }

    private OnCountdownListener listener;
    private int start;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: startCountdown(3) shows 3, then 2 and 1 a second apart; at the third tick
            // remaining reaches 0, so 3 is shown again and onFinish runs. With 0 or less, the
            // first tick goes straight to onFinish.
            remaining--;
            if (remaining > 0) {
                setSecond(String.valueOf(remaining));
                postDelayed(this, 1000);
            } else {
                setSecond(String.valueOf(start));
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnCountdownListener listener) {
        this.listener = listener;
    }

    public void setSecond(String second) {
        setText(second);
    }

    public void startCountdown(int seconds) {
        // Dropping a pending tick first makes a second call restart the count, instead of running
        // two ticks that would count twice as fast.
        removeCallbacks(tick);
        start = seconds;
        remaining = seconds;
        setSecond(String.valueOf(seconds));
        postDelayed(tick, 1000);
    }
}
