package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for LitePal (org.litepal), the SQLite ORM the app stores its rows with. A small
 * reflection ORM over the database named in assets/litepal.xml: each mapped class is a table
 * named after its simple name in lower case, each non-static field (public or private, also of
 * its superclasses) a column in lower case, and "id" the INTEGER PRIMARY KEY AUTOINCREMENT.
 * Missing tables are created when the database is first opened.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    /**
     * A new application (a new process, or a new Robolectric test in the same JVM) opens its own
     * database file again.
     */
    public static void initialize(Context context) {
        LitePal.context = context;
        database = null;
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * The row with that id, or null when there is none.
     */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = query(modelClass, "id = " + id, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Opened on first use, so a database file copied in before that (DatabaseCopier) is the one
     * read. The file is "<dbname>.db" in the app's database folder.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            String name = null;
            List<String> mapped = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("mapping".equals(parser.getName())) {
                        mapped.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("cannot read assets/litepal.xml", e);
            }
            if (!name.endsWith(".db")) {
                name = name + ".db";
            }
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
            for (String className : mapped) {
                try {
                    createTable(Class.forName(className));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return database;
    }

    /**
     * Inserts a row without an id and stores the new id in it; updates the row of a saved one.
     * LitePalSupport.save() lands here.
     */
    public static boolean save(Object row) {
        SQLiteDatabase db = getDatabase();
        createTable(row.getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(row.getClass())) {
                String column = field.getName().toLowerCase(Locale.ROOT);
                Object value = field.get(row);
                if (column.equals("id")) {
                    idField = field;
                } else if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else {
                    values.put(column, value.toString());
                }
            }
            long id = idField.getLong(row);
            if (id > 0) {
                return db.update(table(row.getClass()), values, "id = " + id, null) == 1;
            }
            id = db.insert(table(row.getClass()), null, values);
            if (id == -1) {
                return false;
            }
            idField.setLong(row, id);
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rows in the table's own order; limit is an SQL LIMIT clause body or null.
     */
    static <T> List<T> query(Class<T> modelClass, String where, String limit) {
        SQLiteDatabase db = getDatabase();
        createTable(modelClass);
        String sql = "SELECT * FROM " + table(modelClass)
                + (where == null ? "" : " WHERE " + where)
                + (limit == null ? "" : " LIMIT " + limit);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase(Locale.ROOT));
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(row, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        field.set(row, cursor.getDouble(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

    private static void createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            String column = field.getName().toLowerCase(Locale.ROOT);
            if (column.equals("id")) {
                continue;
            }
            Class<?> type = field.getType();
            String sqlType = "TEXT";
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class) {
                sqlType = "INTEGER";
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                sqlType = "REAL";
            }
            sql.append(", ").append(column).append(' ').append(sqlType);
        }
        getDatabase().execSQL(sql.append(')').toString());
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The non-static fields of the class and its superclasses, LitePalSupport's id among them.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
