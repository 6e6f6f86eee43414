/*
 * Stand-in for PhotoMovie's PhotoSource (com.hw.photomovie.model): the photos a movie is made of,
 * copied when built so that later changes of the caller's list do not reach the movie.
 */
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSource {
    private final List<PhotoData> photos;

    public PhotoSource(List<PhotoData> photos) {
        this.photos = new ArrayList<>(photos);
    }

    public List<PhotoData> getPhotoDatas() {
        return photos;
    }

    public int size() {
        return photos.size();
    }

    public PhotoData get(int index) {
        return photos.get(index);
    }
}
