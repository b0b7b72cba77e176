/*
 * Binds one entity field to one column and converts its value in three places that must agree:
 * getColumnType for CREATE TABLE, putValue for writes through ContentValues, and setValue for
 * reads from a Cursor. Integral types, boolean and Date are stored as INTEGER (boolean as 1/0,
 * Date as epoch milliseconds), float and double as REAL, byte[] as BLOB, and anything else as
 * TEXT. isEmptyId and setId let the caller detect an unsaved entity and write a generated row id
 * back into it.
 */
package com.raltedor.orm.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.raltedor.orm.DbException;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * One mapped field of an entity: its column name and SQLite type, and how its value moves between
 * the field, ContentValues and a Cursor.
 */
public final class ColumnEntity {
    private final String name;
    private final Field field;
    private final boolean isId;

    ColumnEntity(String name, Field field, boolean isId) {
        this.name = name;
        this.field = field;
        this.isId = isId;
        // Done once here, so later reads and writes also reach private fields.
        field.setAccessible(true);
    }

    public String getName() {
        return name;
    }

    public boolean isId() {
        return isId;
    }

    /**
     * An int or long id is an INTEGER PRIMARY KEY that the database fills in.
     */
    public boolean isAutoId() {
        Class<?> type = field.getType();
        // Only integer ids get AUTOINCREMENT in TableEntity.createTableSql. An id of another type,
        // such as String, becomes a plain PRIMARY KEY that the caller must fill.
        return isId && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    /**
     * 建表时的列类型
     */
    String getColumnType() {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            // Matches putValue, which stores booleans as 1/0 and dates as getTime() milliseconds.
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        // Types not listed above, including String, map to TEXT, matching the toString() fallback
        // in putValue.
        return "TEXT";
    }

    public Object getValue(Object entity) throws DbException {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * True when the id holds nothing yet: null, or 0 for a number.
     */
    public boolean isEmptyId(Object entity) throws DbException {
        Object value = getValue(entity);
        // For example, an int id of 0 or a Long id of 0L counts as empty, so an entity whose real
        // id is 0 looks unsaved.
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    public void setId(Object entity, long id) throws DbException {
        try {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                // The cast keeps the low 32 bits, so an id above Integer.MAX_VALUE wraps in an int
                // field.
                field.set(entity, (int) id);
            } else {
                field.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    public void putValue(ContentValues values, Object entity) throws DbException {
        Object value = getValue(entity);
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte are widened to int, and setValue narrows them back.
            values.put(name, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            // Float is widened to double, so a Float field reads back through getFloat.
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else {
            // Other objects are stored as their toString() text.
            values.put(name, value.toString());
        }
    }

    /**
     * A column missing from the cursor, or NULL in a primitive field, leaves the field unchanged.
     */
    void setValue(Object entity, Cursor cursor) throws DbException {
        int index = cursor.getColumnIndex(name);
        // getColumnIndex returns -1 for a column the query did not select. Skipping NULL keeps
        // primitive fields at their current value instead of failing to set null.
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        try {
            if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                // Cursor has no byte getter, so the int value is narrowed.
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == boolean.class || type == Boolean.class) {
                // Any nonzero value reads as true, matching the 1/0 written by putValue.
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == Date.class) {
                field.set(entity, new Date(cursor.getLong(index)));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else if (type == String.class) {
                // A field type not matched by any branch is left unchanged.
                field.set(entity, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }
}
