package com.travel.travel.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseCopier {

    /**
     * 判断数据库（数据库文件）是否存在，并返回数据库对象
     */
    public SQLiteDatabase openDatabase(Context context) {
        String dbPath = context.getDatabasePath("lyou.db").getParent();
        String dbFile = dbPath + "/lyou.db";
        File file = new File(dbFile);
        if (file.exists()) {
            Log.i("test", "存在数据库");
            // 直接打开数据库
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
            return database;
        }

        // 不存在数据库，从 assets 目录中复制数据库到dbFile路径下
        File dbDir = new File(dbPath);
        Log.i("test", "dbDir=" + dbDir);

        // mkdir also returns false when the folder already exists, so a failure log here does not
        // by itself mean an error.
        boolean mkdir = dbDir.mkdir();
        Log.i("test", mkdir == true ? "创建成功" : "创建失败");

        // Both streams close however the copy ends.
        try (
                // 打开 assets 的 lyou.db 文件资源
                InputStream input = context.getAssets().open("lyou.db");
                // 输出流 指向dbFile路径的数据库
                FileOutputStream fos = new FileOutputStream(file)) {
            Log.i("test", input + "");

            byte[] buffer = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream; the loop stops on any count that is not positive.
            while ((len = input.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }

            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is not left behind to be opened as the database next time.
            file.delete();
            return null;
        }
        // 递归调用
        return openDatabase(context);
    }
}
