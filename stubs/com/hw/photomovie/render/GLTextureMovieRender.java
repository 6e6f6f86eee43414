/*
 * Stand-in for PhotoMovie's GLTextureMovieRender (com.hw.photomovie.render): the renderer that
 * draws on a GLTextureView.
 */
package com.hw.photomovie.render;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {
    private final GLTextureView view;

    public GLTextureMovieRender(GLTextureView view) {
        this.view = view;
    }

    @Override
    protected void onDrawFrame(Bitmap photo, ColorFilter filter) {
        view.showFrame(photo, filter);
    }
}
