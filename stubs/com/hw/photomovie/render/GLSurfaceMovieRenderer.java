/*
 * Stand-in for PhotoMovie's GLSurfaceMovieRenderer (com.hw.photomovie.render): picks the photo
 * that the movie shows at a time and hands it, with the set filter, to where it is drawn.
 */
package com.hw.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.filter.MovieFilter;

public class GLSurfaceMovieRenderer {
    private PhotoMovie<?> movie;
    private MovieFilter filter;
    private int shownIndex = -1;
    private Bitmap shownPhoto;

    public GLSurfaceMovieRenderer() {
    }

    /**
     * A renderer of its own that keeps the other's filter, e.g. for recording beside the player.
     */
    public GLSurfaceMovieRenderer(GLSurfaceMovieRenderer other) {
        this.filter = other.filter;
    }

    public void setPhotoMovie(PhotoMovie<?> movie) {
        this.movie = movie;
        shownIndex = -1;
        shownPhoto = null;
    }

    public PhotoMovie<?> getPhotoMovie() {
        return movie;
    }

    /**
     * @param filter null for none
     */
    public void setMovieFilter(MovieFilter filter) {
        this.filter = filter;
    }

    public MovieFilter getMovieFilter() {
        return filter;
    }

    public void drawFrame(int elapsedTime) {
        int index = movie.getPhotoIndex(elapsedTime);
        if (index != shownIndex) {
            shownIndex = index;
            shownPhoto = movie.getPhoto(index).loadBitmap();
        }
        onDrawFrame(shownPhoto, filter == null ? null : filter.getColorFilter());
    }

    /**
     * Draws a frame; this renderer has no screen of its own, subclasses draw on theirs.
     */
    protected void onDrawFrame(Bitmap photo, ColorFilter filter) {
    }
}
