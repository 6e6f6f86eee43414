// Stand-in for MagicCamera's camera engine (com.zero.magicshow). There is no camera device here:
// a taken photo is a plain bitmap of the camera view's size; the flash follows what it is asked,
// except on the front camera, which has none.
package com.zero.magicshow.core.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.zero.magicshow.common.iface.TakePhotoListener;

public class CameraEngine2 {

    private final View view;
    private TakePhotoListener listener;
    private boolean front;
    private boolean flash;
    private boolean released;

    public CameraEngine2(View view) {
        this.view = view;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers the photo to the listener on the main thread, as a capture would once it is done.
     */
    public void takePhoto() {
        if (released || listener == null) {
            return;
        }
        Bitmap photo = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        TakePhotoListener target = listener;
        view.post(() -> target.onTakePhoto(photo));
    }

    /**
     * Turns the flash on or off and returns whether it is on now.
     */
    public boolean setFlash(boolean on) {
        flash = on && !front && !released;
        return flash;
    }

    public void switchCamera() {
        front = !front;
        flash = false;
    }

    /**
     * Stops the preview; the flash goes off with it.
     */
    public void stopPreview() {
        flash = false;
    }

    public void release() {
        stopPreview();
        released = true;
        listener = null;
    }
}
