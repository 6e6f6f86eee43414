/*
 * Stand-in for PhotoMovie's PhotoMovie (com.hw.photomovie): the photos of a source shown one
 * after another, each for PHOTO_DURATION ms, joined by a transition type.
 */
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;

/**
 * @param <T> the kind of photo data the movie shows
 */
public class PhotoMovie<T extends PhotoData> {
    public static final int PHOTO_DURATION = 2000;

    private final PhotoSource source;
    private final PhotoMovieFactory.PhotoMovieType type;

    PhotoMovie(PhotoSource source, PhotoMovieFactory.PhotoMovieType type) {
        this.source = source;
        this.type = type;
    }

    public PhotoSource getPhotoSource() {
        return source;
    }

    public PhotoMovieFactory.PhotoMovieType getType() {
        return type;
    }

    public int getDuration() {
        return source.size() * PHOTO_DURATION;
    }

    /**
     * The index of the photo shown at the given time; past the end, the last photo.
     */
    public int getPhotoIndex(int elapsedTime) {
        return Math.min(elapsedTime / PHOTO_DURATION, source.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public T getPhoto(int index) {
        return (T) source.get(index);
    }
}
