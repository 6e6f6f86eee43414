/*
 * Stand-in for PhotoMovie's GLMovieRecorder (com.hw.photomovie.record), an encoder: writes the
 * output file plainly from the movie its renderer holds, one line for the settings, the filter,
 * the music and each photo, and reports progress and finish to the listener.
 */
package com.hw.photomovie.record;

import android.content.Context;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.filter.MovieFilter;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Unlike the library's recorder, which encodes the rendered frames into a video with the
 * platform's media codecs, this one draws no frames, and configOutput ignores iFrameInterval.
 */
public class GLMovieRecorder {

    public interface OnRecordListener {
        void onRecordProgress(int current, int max);

        void onRecordFinish(boolean success);
    }

    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private String outputPath;
    private String musicPath;
    private GLSurfaceMovieRenderer renderer;
    private IOException error;

    public GLMovieRecorder(Context context) {
    }

    public void configOutput(int width, int height, int bitRate, int frameRate, int iFrameInterval, String outputPath) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.outputPath = outputPath;
    }

    public void setMusic(String path) {
        this.musicPath = path;
    }

    public void setDataSource(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * What went wrong writing the file, or null.
     */
    public IOException getError() {
        return error;
    }

    public void startRecord(OnRecordListener listener) {
        PhotoMovie<?> movie = renderer.getPhotoMovie();
        List<PhotoData> photos = movie.getPhotoSource().getPhotoDatas();
        MovieFilter filter = renderer.getMovieFilter();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(outputPath), StandardCharsets.UTF_8)) {
            out.write("movie " + width + "x" + height + " " + bitRate + "bps " + frameRate + "fps " + movie.getType() + "\n");
            out.write("filter " + (filter == null ? "none" : filter.getClass().getSimpleName()) + "\n");
            if (musicPath != null) {
                out.write("music " + musicPath + "\n");
            }
            for (int i = 0; i < photos.size(); i++) {
                out.write("photo " + photos.get(i).getUri() + "\n");
                listener.onRecordProgress(i + 1, photos.size());
            }
        } catch (IOException e) {
            error = e;
        }
        listener.onRecordFinish(error == null);
    }
}
