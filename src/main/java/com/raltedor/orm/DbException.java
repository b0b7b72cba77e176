/*
 * Checked exception of the ORM, raised for database, reflection and mapping failures, optionally
 * wrapping their cause.
 */
package com.raltedor.orm;

/**
 * 数据库操作异常
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
