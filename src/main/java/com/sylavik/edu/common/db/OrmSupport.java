/*
 * Maps @DatabaseTable classes onto SQLite tables by reflection. fields() gathers every
 * @DatabaseField of a class and its superclasses, and create() turns them into a table. insert()
 * writes an object with replace-on-conflict, isExist() and delete() find its row through the WHERE
 * clause that keyWhere() builds, and query() rebuilds objects from cursor rows. put() and read()
 * convert single values in each direction, with serialize() and deserialize() handling blob
 * fields. Nothing is stored besides the single instance, so the caller owns the database and must
 * run create() before the other methods touch a new table.
 */
package com.sylavik.edu.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注解驱动的简单 ORM：按 @DatabaseTable / @DatabaseField 建表、增、删、查。
 * Values always travel as ContentValues or "?" arguments.
 */
public class OrmSupport {

    private static OrmSupport sInstance;

    /**
     * synchronized so that two first calls arriving together cannot build two instances.
     */
    public static synchronized OrmSupport getInstance() {
        if (sInstance == null) {
            sInstance = new OrmSupport();
        }
        return sInstance;
    }

    private OrmSupport() {
    }

    /**
     * Uses IF NOT EXISTS, so a second call changes nothing and fields added to the class later
     * never reach an existing table. For example, a class T with a generatedId field id and a
     * field name whose dataType maps to TEXT, both allowing null, yields CREATE TABLE IF NOT
     * EXISTS T (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT).
     */
    public void create(SQLiteDatabase db, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(tableName(clazz)).append(" (");
        List<Field> fields = fields(clazz);
        // Keys are counted first because a single non-generated key is marked on its own column,
        // while two or more become a composite clause at the end. Generated ids stay out of this
        // count because they get their own clause.
        List<String> keys = new ArrayList<>();
        for (Field f : fields) {
            DatabaseField df = f.getAnnotation(DatabaseField.class);
            if (df.isPrimaryKey() && !df.generatedId()) {
                keys.add(columnName(f));
            }
        }
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            DatabaseField df = f.getAnnotation(DatabaseField.class);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnName(f)).append(' ');
            if (df.generatedId()) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(sqlType(df.dataType()));
                if (df.isPrimaryKey() && keys.size() == 1) {
                    sql.append(" PRIMARY KEY");
                }
            }
            if (!df.canBeNull()) {
                sql.append(" NOT NULL");
            }
        }
        // Key fields a and b give ", PRIMARY KEY (a, b)" after the last column.
        if (keys.size() > 1) {
            sql.append(", PRIMARY KEY (").append(TextUtils.join(", ", keys)).append(')');
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    /**
     * A row with the same primary key is replaced.
     */
    public void insert(SQLiteDatabase db, Object object) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // Every annotated field is written, with nulls stored as SQL NULL, so a row that replaces
        // an old one takes all its values from this object.
        ContentValues values = new ContentValues();
        for (Field f : fields(object.getClass())) {
            DatabaseField df = f.getAnnotation(DatabaseField.class);
            Object value = f.get(object);
            // A generated id left unset (null or 0) is given by SQLite.
            if (df.generatedId() && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                continue;
            }
            // A value that put cannot cast, such as a String in an INTERGER field, throws
            // ClassCastException here.
            put(values, columnName(f), df.dataType(), value);
        }
        db.insertWithOnConflict(tableName(object.getClass()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The query is capped at one row, so this only asks whether any row matches the object's key
     * values.
     */
    public boolean isExist(SQLiteDatabase db, Object object) {
        List<String> args = new ArrayList<>();
        String where = keyWhere(object, args);
        Cursor c = db.query(tableName(object.getClass()), null, where,
                args.toArray(new String[0]), null, null, null, "1");
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Returns the number of rows removed. For a class with no key fields every column must match,
     * so identical rows are all removed together.
     */
    public int delete(SQLiteDatabase db, Object object) {
        List<String> args = new ArrayList<>();
        String where = keyWhere(object, args);
        return db.delete(tableName(object.getClass()), where, args.toArray(new String[0]));
    }

    /**
     * Each row becomes a new instance built by the no-argument constructor. A field whose column
     * is absent from the result, or whose value is NULL, keeps its constructor value, so passing a
     * subset in columns leaves the other fields unset.
     */
    public <T> List<T> query(SQLiteDatabase db, Class<T> clazz, String[] columns, String selection,
                             String[] selectionArgs, String groupBy, String having, String orderBy)
            throws InstantiationException, IllegalAccessException {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(clazz);
        Cursor c = db.query(tableName(clazz), columns, selection, selectionArgs, groupBy, having, orderBy);
        try {
            while (c.moveToNext()) {
                T item = clazz.newInstance();
                for (Field f : fields) {
                    int index = c.getColumnIndex(columnName(f));
                    if (index >= 0 && !c.isNull(index)) {
                        f.set(item, read(c, index, f));
                    }
                }
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // The row of an object: its primary key columns, or every column when it declares none.
    private String keyWhere(Object object, List<String> args) {
        List<Field> fields = fields(object.getClass());
        List<Field> keys = new ArrayList<>();
        for (Field f : fields) {
            DatabaseField df = f.getAnnotation(DatabaseField.class);
            // A generated id joins the key columns here, so a row is located by its id as well as
            // by any other key fields.
            if (df.isPrimaryKey() || df.generatedId()) {
                keys.add(f);
            }
        }
        if (keys.isEmpty()) {
            keys = fields;
        }
        StringBuilder where = new StringBuilder();
        try {
            for (Field f : keys) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                Object value = f.get(object);
                // "col = ?" never matches NULL in SQL, so nulls are written as IS NULL with no
                // argument. For example, key a null and key b 5 give "a IS NULL AND b = ?" with
                // args ["5"].
                if (value == null) {
                    where.append(columnName(f)).append(" IS NULL");
                } else {
                    where.append(columnName(f)).append(" = ?");
                    // Booleans become "1" or "0" to match how put stores them.
                    args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return where.toString();
    }

    /**
     * The order of checks matters: null is handled first, SERIALIZABLE wins over the value's
     * class, and a Boolean is stored as 1 or 0 whatever its dataType. Anything else outside
     * INTERGER and REAL is stored as text.
     */
    private static void put(ContentValues values, String column, DatabaseField.DataType type, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (type == DatabaseField.DataType.SERIALIZABLE) {
            values.put(column, serialize(value));
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (type == DatabaseField.DataType.INTERGER) {
            // longValue() drops any fraction, so 2.7 in an INTERGER field is stored as 2.
            values.put(column, ((Number) value).longValue());
        } else if (type == DatabaseField.DataType.REAL) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    /**
     * The cursor getter follows the Java field type rather than the dataType, except for
     * SERIALIZABLE. A present, non-null column on a field of any other type makes query throw.
     */
    private static Object read(Cursor c, int index, Field f) {
        Class<?> t = f.getType();
        if (f.getAnnotation(DatabaseField.class).dataType() == DatabaseField.DataType.SERIALIZABLE) {
            return deserialize(c.getBlob(index));
        } else if (t == String.class) {
            return c.getString(index);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(index);
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(index);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(index) != 0;
        }
        throw new IllegalArgumentException("unsupported field type " + t + " of " + f.getName());
    }

    /**
     * A value that isn't Serializable fails the cast with ClassCastException; stream errors come
     * out as IllegalArgumentException.
     */
    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject((Serializable) value);
            out.close();
            return bytes.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The stored class must still be loadable and compatible, or the read fails and surfaces from
     * query as IllegalArgumentException.
     */
    private static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Names are tried in order: tableName, then value, then the simple class name. For example, a
     * class Note with both attributes empty maps to a table named Note.
     */
    private static String tableName(Class<?> clazz) {
        DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @DatabaseTable");
        }
        if (!TextUtils.isEmpty(table.tableName())) {
            return table.tableName();
        }
        return TextUtils.isEmpty(table.value()) ? clazz.getSimpleName() : table.value();
    }

    /**
     * An empty name falls back to the field name, so renaming such a field moves its column, and
     * an existing table keeps the old one.
     */
    private static String columnName(Field f) {
        String name = f.getAnnotation(DatabaseField.class).name();
        return TextUtils.isEmpty(name) ? f.getName() : name;
    }

    private static String sqlType(DatabaseField.DataType type) {
        switch (type) {
            case INTERGER:
                return "INTEGER";
            case REAL:
                return "REAL";
            case SERIALIZABLE:
                return "BLOB";
            default:
                return "TEXT";
        }
    }

    /**
     * Walks up to Object so inherited fields count, listing subclass fields first. setAccessible
     * lets the other methods reach private fields.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(DatabaseField.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}
