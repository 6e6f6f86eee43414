/*
 * Stand-in for PhotoMovie's movie filter base (com.hw.photomovie.filter): here a filter is a plain
 * colour matrix laid over each drawn photo.
 */
package com.hw.photomovie.filter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public abstract class MovieFilter {
    protected final ColorMatrix matrix = new ColorMatrix();

    public ColorFilter getColorFilter() {
        return new ColorMatrixColorFilter(matrix);
    }
}
