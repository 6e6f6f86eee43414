/*
 * Stand-in for PhotoMovie's snow filter (com.hw.photomovie.filter): every colour drawn towards
 * white.
 */
package com.hw.photomovie.filter;

public class SnowFilter extends MovieFilter {
    public SnowFilter() {
        matrix.set(new float[]{
                0.7f, 0, 0, 0, 76,
                0, 0.7f, 0, 0, 76,
                0, 0, 0.7f, 0, 76,
                0, 0, 0, 1, 0});
    }
}
