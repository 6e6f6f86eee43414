/*
 * Checks DatabaseCopier.openDatabase: with no database file it copies the bundled one into the
 * app's database folder, and on a later call it opens the file already there instead of copying
 * over it.
 */
package com.travel.travel.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCopierTest {

    @Test
    public void copiesTheBundledDatabaseWhenMissingAndOpensTheOneThere() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("lyou.db");
        // The folder is emptied first because the app's start has already copied lyou.db there.
        // listFiles is taken to be non-null, so the folder must exist.
        for (File f : file.getParentFile().listFiles()) { // lyou.db as App.onCreate copied it
            assertTrue(f.delete());
        }

        SQLiteDatabase copied = new DatabaseCopier().openDatabase(context);
        assertTrue(file.exists());
        assertEquals(60, DatabaseUtils.queryNumEntries(copied, "lymodel"));
        // Keeping 10 of the 60 rows marks this file, so a second copy would show up as 60 rows
        // again.
        copied.execSQL("DELETE FROM lymodel WHERE id > 10");
        copied.close();

        SQLiteDatabase opened = new DatabaseCopier().openDatabase(context);
        assertEquals("kept, not copied over", 10, DatabaseUtils.queryNumEntries(opened, "lymodel"));
        opened.close();
    }
}
