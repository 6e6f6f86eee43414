/*
 * Stand-in for PhotoMovie's PhotoData (com.hw.photomovie.model): one photo of a movie, named by a
 * file path or a content uri, read as a bitmap scaled down for the screen.
 */
package com.hw.photomovie.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class PhotoData {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final String uri;

    /**
     * @param state where the photo is (kept by the real library; here every photo is local)
     */
    public PhotoData(Context context, String uri, int state) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /**
     * The photo's width and height, both -1 when it cannot be read.
     */
    public int[] readSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The photo, scaled down by a power of two to about MAX_SIDE px on its longer side.
     */
    public Bitmap loadBitmap() {
        int[] size = readSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return decode(options);
    }

    private Bitmap decode(BitmapFactory.Options options) {
        if (!uri.startsWith("content:")) {
            return BitmapFactory.decodeFile(uri, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
