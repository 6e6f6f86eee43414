package com.travel.travel.helper;

import android.graphics.Bitmap;

/**
 * Hands the photo taken in CameraActivity to PhotoActivity.
 */
public final class BitmapHolder {

    public static Bitmap bitmap;
}
