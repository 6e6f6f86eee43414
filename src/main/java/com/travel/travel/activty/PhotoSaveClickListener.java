package com.travel.travel.activty;

import android.view.View;

import com.travel.travel.helper.PermissionHelper;

import j.x.d.q;

/**
 * Share button handler. It asks for storage permission, then saves and shares through
 * PermissionGrantedSaveCallback, using the saveFlag it shares with the save button.
 */
final class PhotoSaveClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    final q saveFlag;

    PhotoSaveClickListener(PhotoActivity activity, q saveFlag) {
        this.activity = activity;
        this.saveFlag = saveFlag;
    }

    @Override
    public final void onClick(View it) {
        PermissionHelper.requestPermissions(activity, new PermissionGrantedSaveCallback(this), "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

}
