/*
 * Stand-in for the media picker's PickMediaContract (com.quexin.pickmedialib): hands the pick on
 * to the platform's picker for the asked kind of media, several items where the options allow
 * more than one, and turns the picked uris into MediaModels (at most the options' max count).
 * A file uri gives its path, any other uri its text. The platform's picker tells no duration, so
 * videos and audio carry an empty one.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class PickMediaContract extends ActivityResultContract<PickerOptions, PickerResult> {
    /**
     * The options of the last launch: the platform's result does not carry them back.
     */
    private PickerOptions options = new PickerOptions();

    @Override
    public Intent createIntent(Context context, PickerOptions options) {
        this.options = options;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(options.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.maxCount > 1);
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        ArrayList<MediaModel> models = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), options.maxCount))) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            models.add(new MediaModel(path, options.mediaType, ""));
        }
        return new PickerResult(!models.isEmpty(), options.requestCode, models);
    }
}
