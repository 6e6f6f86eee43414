/*
 * Stand-in for PhotoMovie's IMovieTimer (com.hw.photomovie.timer): what moves a movie on in time,
 * and the listener it tells of that.
 */
package com.hw.photomovie.timer;

public interface IMovieTimer {

    void start();

    void pause();

    void setMovieListener(MovieListener listener);

    interface MovieListener {
        void onMovieUpdate(int elapsedTime);

        void onMovieStarted();

        void onMoviePaused();

        void onMovieResumed();

        void onMovieEnded();
    }
}
