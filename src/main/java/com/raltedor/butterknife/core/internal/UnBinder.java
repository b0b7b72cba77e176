/*
 * Generic interface with one method that receives a target of type T.
 */
package com.raltedor.butterknife.core.internal;

public interface UnBinder<T> {
    void unBind(T t);
}
