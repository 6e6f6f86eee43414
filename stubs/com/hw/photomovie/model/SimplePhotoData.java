/*
 * Stand-in for PhotoMovie's SimplePhotoData (com.hw.photomovie.model): a photo of the device.
 */
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {
    public SimplePhotoData(Context context, String uri, int state) {
        super(context, uri, state);
    }
}
