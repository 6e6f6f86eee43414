/*
 * Stand-in for PhotoMovie's colour-lookup filter (com.hw.photomovie.filter): each look scales the
 * red, green and blue of the photo by its own amounts.
 */
package com.hw.photomovie.filter;

public class LutFilter extends MovieFilter {

    public enum LutType {
        A(1.15f, 1.0f, 0.8f),
        B(0.9f, 1.0f, 1.15f),
        C(1.15f, 1.05f, 0.9f),
        D(1.1f, 0.9f, 1.05f),
        E(0.95f, 1.0f, 1.05f);

        final float red;
        final float green;
        final float blue;

        LutType(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }
    }

    public LutFilter(LutType type) {
        matrix.setScale(type.red, type.green, type.blue, 1);
    }
}
