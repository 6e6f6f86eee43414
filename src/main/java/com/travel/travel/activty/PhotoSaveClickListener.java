/*
 * Click listener for the share button: asks for storage permission and passes itself to
 * PermissionGrantedSaveCallback, which reads the activity and the shared save flag from these
 * fields.
 */
package com.travel.travel.activty;

import android.view.View;

import com.travel.travel.helper.PermissionHelper;

import kotlin.jvm.internal.Ref;

final class PhotoSaveClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    final Ref.BooleanRef saveFlag;

    PhotoSaveClickListener(PhotoActivity activity, Ref.BooleanRef saveFlag) {
        this.activity = activity;
        this.saveFlag = saveFlag;
    }

    @Override
    public final void onClick(View it) {
        PermissionHelper.requestPermissions(activity, new PermissionGrantedSaveCallback(this), "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

}
