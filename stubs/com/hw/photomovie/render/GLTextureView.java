/*
 * Stand-in for PhotoMovie's GLTextureView (com.hw.photomovie.render): a plain View that shows the
 * frame its renderer hands it, fitted inside the view, and takes no frames while paused.
 */
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's GLTextureView, a TextureView that OpenGL ES draws on from its own render
 * thread, this one draws each frame in onDraw on the main thread.
 */
public class GLTextureView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF frameRect = new RectF();
    private Bitmap frame;
    private boolean paused;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    void showFrame(Bitmap photo, ColorFilter filter) {
        if (paused) {
            return;
        }
        frame = photo;
        paint.setColorFilter(filter);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null) {
            return;
        }
        float scale = Math.min((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
        float width = frame.getWidth() * scale;
        float height = frame.getHeight() * scale;
        frameRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        canvas.drawBitmap(frame, null, frameRect, paint);
    }
}
