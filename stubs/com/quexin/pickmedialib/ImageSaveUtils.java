// Stand-in for the media picker library's ImageSaveUtils (com.quexin.pickmedialib): saves a
// bitmap as a JPEG file and has the media scanner index it.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaveUtils {

    /**
     * Writes the bitmap into the folder (made when missing) and returns the file's path, or null
     * when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder) {
        File dir = new File(folder);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaUtils.refreshMedia(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }
}
