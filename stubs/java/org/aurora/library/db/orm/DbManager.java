// Stand-in for org.aurora.library.db.orm.DbManager (outside library ORM): rows of @Table classes in
// SQLite, one column per @Column field, "_id" an auto-assigned key; values always go as parameters.
package org.aurora.library.db.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbManager {

    private static DbManager instance;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

    private DbManager(Context context) {
        helper = new SQLiteOpenHelper(context, "joker.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void init(Context context) {
        if (instance != null) {
            instance.helper.close();
        }
        instance = new DbManager(context.getApplicationContext());
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DbManager.init(Context) has not been called");
        }
        return instance;
    }

    public synchronized <T> List<T> queryList(DbParams params, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        List<Field> fields = columns(clazz);
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fields.get(i).getAnnotation(Column.class).name();
        }
        Cursor cursor = db(params.tableClass).query(params.distinct, table(params.tableClass), names,
                params.selection, params.selectionArgs, null, null, params.orderBy, params.limit);
        try {
            while (cursor.moveToNext()) {
                T row = clazz.getDeclaredConstructor().newInstance();
                for (int i = 0; i < names.length; i++) {
                    read(cursor, i, fields.get(i), row);
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public synchronized <T> T queryOne(DbParams params, Class<T> clazz) {
        if (params.limit == null) {
            params.limit = "1";
        }
        List<T> rows = queryList(params, clazz);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Returns the new row id, or -1 on failure. Null fields are left to the column default. */
    public synchronized long insert(DbParams params) {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(params.tableClass)) {
                Object v = f.get(params.entity);
                String name = f.getAnnotation(Column.class).name();
                if (v instanceof Integer) {
                    values.put(name, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v != null) {
                    values.put(name, v.toString());
                }
            }
            return db(params.tableClass).insert(table(params.tableClass), null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public synchronized int delete(DbParams params) {
        return db(params.tableClass).delete(table(params.tableClass), params.whereClause, params.whereArgs);
    }

    private SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!createdTables.contains(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz)).append(" (");
            String sep = "";
            for (Field f : columns(clazz)) {
                String name = f.getAnnotation(Column.class).name();
                Class<?> type = f.getType();
                sql.append(sep).append(name).append("_id".equals(name) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                        : type == String.class ? " TEXT" : " INTEGER");
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
            createdTables.add(clazz);
        }
        return db;
    }

    private static String table(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static void read(Cursor cursor, int i, Field f, Object row) throws IllegalAccessException {
        Class<?> type = f.getType();
        boolean isNull = cursor.isNull(i);
        if (type == int.class) {
            f.setInt(row, cursor.getInt(i));
        } else if (type == long.class) {
            f.setLong(row, cursor.getLong(i));
        } else if (isNull) {
            f.set(row, null);
        } else if (type == Integer.class) {
            f.set(row, cursor.getInt(i));
        } else if (type == Long.class) {
            f.set(row, cursor.getLong(i));
        } else {
            f.set(row, cursor.getString(i));
        }
    }
}
