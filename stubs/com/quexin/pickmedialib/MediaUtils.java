// Stand-in for the media picker library's MediaUtils (com.quexin.pickmedialib): lists the device's
// images and videos from MediaStore and has the media scanner index a new file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;

public class MediaUtils {

    public interface LoadCallback {
        void onLoad(ArrayList<MediaModel> data);
    }

    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * The images on the device, newest first.
     */
    public static void loadImages(Context context, LoadCallback callback) {
        callback.onLoad(query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0));
    }

    /**
     * The videos on the device, newest first, each with its duration as m:ss.
     */
    public static void loadVideos(Context context, LoadCallback callback) {
        callback.onLoad(query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1));
    }

    private static ArrayList<MediaModel> query(Context context, Uri uri, int type) {
        ArrayList<MediaModel> list = new ArrayList<>();
        String[] columns = type == 0 ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String duration = null;
                if (type != 0) {
                    long seconds = cursor.getLong(1) / 1000;
                    duration = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
                }
                list.add(new MediaModel(cursor.getString(0), type, duration));
            }
        }
        return list;
    }
}
