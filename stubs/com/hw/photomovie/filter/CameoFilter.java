/*
 * Stand-in for PhotoMovie's cameo (emboss) filter (com.hw.photomovie.filter): grey with doubled
 * contrast.
 */
package com.hw.photomovie.filter;

import android.graphics.ColorMatrix;

public class CameoFilter extends MovieFilter {
    public CameoFilter() {
        matrix.setSaturation(0);
        matrix.postConcat(new ColorMatrix(new float[]{
                2, 0, 0, 0, -128,
                0, 2, 0, 0, -128,
                0, 0, 2, 0, -128,
                0, 0, 0, 1, 0}));
    }
}
