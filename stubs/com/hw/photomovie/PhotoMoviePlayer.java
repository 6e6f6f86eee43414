/*
 * Stand-in for PhotoMovie's PhotoMoviePlayer (com.hw.photomovie): moves the movie on in frames of
 * FRAME_MS on the main thread, has the renderer draw each frame, and plays the music beside it
 * with android.media.MediaPlayer.
 */
package com.hw.photomovie;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.timer.IMovieTimer;

import java.io.IOException;
import java.util.List;

/**
 * Unlike the library's player, which renders through OpenGL ES and gets its photos ready
 * asynchronously, this one does all its work on the calling thread: prepare reads every photo's
 * size before it returns, and its onPreparing and onPrepared calls come within that call.
 */
public class PhotoMoviePlayer implements IMovieTimer {
    private static final int FRAME_MS = 40;

    public interface OnPreparedListener {
        void onPreparing(PhotoMoviePlayer player, float progress);

        /**
         * @param width  the first photo's width
         * @param height the first photo's height
         */
        void onPrepared(PhotoMoviePlayer player, int width, int height);

        void onError(PhotoMoviePlayer player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private GLSurfaceMovieRenderer renderer;
    private MovieListener movieListener;
    private OnPreparedListener preparedListener;
    private PhotoMovie<?> movie;
    private MediaPlayer music;
    private boolean loop;
    private boolean playing;
    private int elapsed;

    public PhotoMoviePlayer(Context context) {
    }

    public void setMovieRenderer(GLSurfaceMovieRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setMovieListener(MovieListener listener) {
        this.movieListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (music != null) {
            music.setLooping(loop);
        }
    }

    public void setDataSource(PhotoMovie<?> movie) {
        stop();
        this.movie = movie;
        renderer.setPhotoMovie(movie);
    }

    public void setMusic(String path) {
        if (music != null) {
            music.release();
        }
        music = new MediaPlayer();
        try {
            music.setDataSource(path);
            music.setLooping(loop);
            music.prepare();
        } catch (IOException e) {
            music.release();
            music = null;
        }
    }

    /**
     * Reads the size of each photo, reporting the progress; a photo that cannot be read is an
     * error. Ready, the movie starts again from its beginning.
     */
    public void prepare() {
        List<PhotoData> photos = movie.getPhotoSource().getPhotoDatas();
        if (photos.isEmpty()) {
            preparedListener.onError(this);
            return;
        }
        int[] first = null;
        for (int i = 0; i < photos.size(); i++) {
            int[] size = photos.get(i).readSize();
            if (size[0] <= 0) {
                preparedListener.onError(this);
                return;
            }
            if (first == null) {
                first = size;
            }
            preparedListener.onPreparing(this, (i + 1f) / photos.size());
        }
        stop();
        preparedListener.onPrepared(this, first[0], first[1]);
    }

    @Override
    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        if (elapsed == 0) {
            movieListener.onMovieStarted();
        } else {
            movieListener.onMovieResumed();
        }
        if (music != null) {
            music.start();
        }
        handler.post(tick);
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        halt();
        movieListener.onMoviePaused();
    }

    public void stop() {
        halt();
        elapsed = 0;
    }

    /**
     * Stops the movie and frees the music player; the player is not used after this.
     */
    public void release() {
        stop();
        if (music != null) {
            music.release();
            music = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void halt() {
        playing = false;
        handler.removeCallbacks(tick);
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    private void tick() {
        renderer.drawFrame(elapsed);
        movieListener.onMovieUpdate(elapsed);
        elapsed += FRAME_MS;
        if (elapsed >= movie.getDuration()) {
            if (!loop) {
                halt();
                elapsed = 0;
                movieListener.onMovieEnded();
                return;
            }
            elapsed = 0;
        }
        handler.postDelayed(tick, FRAME_MS);
    }
}
