// Stand-in for MagicCamera's camera view (com.zero.magicshow): a SurfaceView whose height follows
// the ratio it is given (height = width * ratio), with the engine that takes its photos.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.view.SurfaceView;

import com.zero.magicshow.common.iface.TakePhotoListener;
import com.zero.magicshow.core.camera.CameraEngine2;

public class MagicCameraView2 extends SurfaceView {

    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio;

    public MagicCameraView2(Context context) {
        super(context);
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        engine.setTakePhotoListener(listener);
    }

    public void switchCamera() {
        engine.switchCamera();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }
}
