// Stand-in for the media picker library's FileUtils (com.quexin.pickmedialib): file helpers.
package com.quexin.pickmedialib;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Creates the file, and its folders when missing.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The current time as yyyyMMdd_HHmmss, for file names.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }
}
