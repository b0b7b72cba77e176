/*
 * Chained where/and calls build a WHERE clause and a parallel list of bind arguments. limit and
 * offset then shape the query, and findAll runs SELECT * on the entity's table and fills one new
 * entity per row through each ColumnEntity.setValue. findFirst reuses findAll with the limit
 * temporarily set to 1. Column names are quoted, operators must come from a fixed list, and values
 * go to SQLite only as String arguments.
 */
package com.raltedor.orm.core;

import android.database.Cursor;

import com.raltedor.orm.DbException;
import com.raltedor.orm.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 查询构建：selector(X.class).where("col", "=", value).and(...).limit(n).offset(m).findAll().
 * Values are bound as arguments; a null value turns "=" into IS NULL and "!=" into IS NOT NULL.
 */
public final class Selector<T> {
    /**
     * The operator is trimmed and upper-cased before this check, so "like" or " = " are accepted.
     * Anything else is rejected before reaching SQL.
     */
    private static final List<String> OPERATORS = Arrays.asList(
            "=", "==", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE");

    private final DbHelper db;
    private final TableEntity<T> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private int limit = -1;
    private int offset = 0;

    public Selector(DbHelper db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    /**
     * Same as and: calling where twice ANDs both conditions.
     */
    public Selector<T> where(String columnName, String op, Object value) {
        return and(columnName, op, value);
    }

    public Selector<T> and(String columnName, String op, Object value) {
        // Conditions are only ever joined with AND, so there is no OR grouping.
        if (where.length() > 0) {
            where.append(" AND ");
        }
        String operator = op == null ? "" : op.trim().toUpperCase();
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("不支持的运算符：" + op);
        }
        where.append(TableEntity.quote(columnName));
        if (value == null) {
            if ("=".equals(operator) || "==".equals(operator)) {
                where.append(" IS NULL");
                return this;
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                where.append(" IS NOT NULL");
                return this;
            }
            where.append(' ').append(operator).append(" NULL");
            return this;
        }
        where.append(' ').append(operator).append(" ?");
        // The argument is added in the same call as its "?", so the two lists stay in the same
        // order.
        args.add(toArg(value));
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 查询全部，an empty list when the table does not exist yet.
     */
    public List<T> findAll() throws DbException {
        List<T> result = new ArrayList<>();
        // A table that has not been created yet yields an empty result instead of an SQL error.
        if (!db.tableIsExist(table)) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.getDatabase().rawQuery(toSql(limit), args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                T entity = table.newEntity();
                for (ColumnEntity column : table.getColumns()) {
                    column.setValue(entity, cursor);
                }
                result.add(entity);
            }
        } catch (RuntimeException e) {
            // SQLite errors are unchecked. Wrapping them gives callers one checked DbException,
            // and those thrown by setValue pass through unwrapped.
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 查询第一条，null when nothing matches.
     */
    public T findFirst() throws DbException {
        // The limit is restored in finally, so a later findAll on the same selector keeps the
        // caller's limit.
        int oldLimit = limit;
        limit = 1;
        try {
            List<T> list = findAll();
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = oldLimit;
        }
    }

    private String toSql(int limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(TableEntity.quote(table.getName()));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // For example, limit -1 with offset 20 gives "LIMIT -1 OFFSET 20", limit 10 gives "LIMIT
        // 10 OFFSET 0", and the defaults add no clause.
        if (limit >= 0 || offset > 0) {
            // 只有offset时也需要LIMIT，-1表示不限
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1).append(" OFFSET ").append(Math.max(offset, 0));
        }
        return sql.toString();
    }

    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            // Converted the same way ColumnEntity.putValue stores them, so comparisons match the
            // stored 1/0 and milliseconds.
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
