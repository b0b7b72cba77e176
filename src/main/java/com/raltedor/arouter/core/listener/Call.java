/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.raltedor.arouter.core.listener;

public interface Call {
}
