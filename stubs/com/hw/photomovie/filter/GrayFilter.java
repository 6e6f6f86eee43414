/*
 * Stand-in for PhotoMovie's black-and-white filter (com.hw.photomovie.filter): no colour left.
 */
package com.hw.photomovie.filter;

public class GrayFilter extends MovieFilter {
    public GrayFilter() {
        matrix.setSaturation(0);
    }
}
