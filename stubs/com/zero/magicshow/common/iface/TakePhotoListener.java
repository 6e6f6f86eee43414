// Stand-in for MagicCamera's photo callback (com.zero.magicshow): receives a taken photo.
package com.zero.magicshow.common.iface;

import android.graphics.Bitmap;

public interface TakePhotoListener {
    void onTakePhoto(Bitmap photo);
}
