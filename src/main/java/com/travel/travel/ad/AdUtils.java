/*
 * Reads the display metrics of the context's resources to give the screen size in raw pixels or in
 * dp, where dp is pixels divided by density; for example, 720 px at density 2 gives 360 dp.
 */
package com.travel.travel.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad slots, from the display metrics of the given context.
 */
public class AdUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
