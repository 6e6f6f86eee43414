/*
 * Stand-in for PhotoMovie's PhotoMovieFactory (com.hw.photomovie): builds a movie from a photo
 * source with one of the transition types.
 */
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;

public class PhotoMovieFactory {

    /**
     * How one photo passes on to the next.
     */
    public enum PhotoMovieType {
        HORIZONTAL_TRANS, VERTICAL_TRANS, SCALE_TRANS, WINDOW, GRADIENT, SCALE, THAW
    }

    public static PhotoMovie<PhotoData> generatePhotoMovie(PhotoSource source, PhotoMovieType type) {
        return new PhotoMovie<>(source, type);
    }
}
