/*
 * Describes, per entity class, the table name, the ordered column list and the id column, built by
 * reflection once and cached in a shared map. Selector and DbHelper use it to create the table,
 * quote identifiers, and instantiate entities for query rows.
 */
package com.raltedor.orm.core;

import com.raltedor.orm.DbException;
import com.raltedor.orm.core.annotation.Column;
import com.raltedor.orm.core.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of an entity class. Name: @Table(name), else the simple class name. Columns: the
 * fields with @Column (name from the annotation, id from isId); a class with no @Column field
 * maps every instance field under its own name, with the field "id" as primary key.
 */
public final class TableEntity<T> {
    /**
     * Keyed by entity class, so reflection normally runs once per class and later get calls return
     * the cached description.
     */
    private static final Map<Class<?>, TableEntity<?>> TABLES = new ConcurrentHashMap<>();

    private final Class<T> entityType;
    private final String name;
    private final List<ColumnEntity> columns;
    private final ColumnEntity id;

    @SuppressWarnings("unchecked")
    public static <T> TableEntity<T> get(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) TABLES.get(entityType);
        if (table == null) {
            table = new TableEntity<>(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    private TableEntity(Class<T> entityType) throws DbException {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        this.name = table != null ? table.name() : entityType.getSimpleName();

        List<ColumnEntity> annotated = new ArrayList<>();
        List<ColumnEntity> plain = new ArrayList<>();
        // Walks up to Object, so inherited fields are mapped too. A subclass's fields come before
        // those of its superclasses.
        for (Class<?> clazz = entityType; clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static, transient and synthetic fields are never mapped.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    annotated.add(new ColumnEntity(column.name(), field, column.isId()));
                } else {
                    plain.add(new ColumnEntity(field.getName(), field, "id".equals(field.getName())));
                }
            }
        }
        // As soon as one field carries @Column, the unannotated fields are dropped entirely,
        // including one named "id".
        List<ColumnEntity> list = annotated.isEmpty() ? plain : annotated;
        if (list.isEmpty()) {
            throw new DbException("没有可映射的字段：" + entityType.getName());
        }
        ColumnEntity idColumn = null;
        // The first column flagged as id, in field order, becomes the id.
        for (ColumnEntity column : list) {
            if (column.isId()) {
                idColumn = column;
                break;
            }
        }
        this.columns = Collections.unmodifiableList(list);
        this.id = idColumn;
    }

    public String getName() {
        return name;
    }

    public List<ColumnEntity> getColumns() {
        return columns;
    }

    /**
     * null when the entity has no id column.
     */
    public ColumnEntity getId() {
        return id;
    }

    T newEntity() throws DbException {
        try {
            // The constructor may be private because setAccessible is applied, but it must take no
            // arguments.
            Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException("需要无参构造：" + entityType.getName(), e);
        }
    }

    public String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnEntity column = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(column.getName())).append(' ');
            // For example, a Long "id" gives "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT", and a
            // String id gives "\"id\" TEXT PRIMARY KEY".
            if (column.isAutoId()) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(column.getColumnType());
                if (column.isId()) {
                    sql.append(" PRIMARY KEY");
                }
            }
        }
        return sql.append(')').toString();
    }

    /**
     * 表名、列名加双引号
     */
    public static String quote(String identifier) {
        // Embedded quotes are doubled, so my"t becomes "my""t" and stays one identifier.
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
