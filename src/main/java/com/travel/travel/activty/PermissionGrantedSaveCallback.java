/*
 * Permission callback for the share button: once storage access is granted, it sets the save flag
 * it shares with PhotoActivity, writes the held bitmap to the pictures directory and shares the
 * written file.
 */
package com.travel.travel.activty;

import com.quexin.pickmedialib.ImageSaveUtils;
import com.travel.travel.App;
import com.travel.travel.helper.BitmapHolder;
import com.travel.travel.helper.PermissionHelper;
import com.travel.travel.helper.ShareHelper;

final class PermissionGrantedSaveCallback implements PermissionHelper.Callback {
    final PhotoSaveClickListener listener;

    PermissionGrantedSaveCallback(PhotoSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGranted() {
        listener.saveFlag.element = true;
        String path = ImageSaveUtils.saveBitmap(listener.activity, BitmapHolder.bitmap, App.getContext().getPicturesDirPath());
        ShareHelper.shareFile(listener.activity, path);
    }

}
