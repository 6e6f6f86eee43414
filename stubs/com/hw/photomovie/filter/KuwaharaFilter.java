/*
 * Stand-in for PhotoMovie's Kuwahara (watercolour) filter (com.hw.photomovie.filter): stronger
 * colours.
 */
package com.hw.photomovie.filter;

public class KuwaharaFilter extends MovieFilter {
    public KuwaharaFilter() {
        matrix.setSaturation(1.6f);
    }
}
