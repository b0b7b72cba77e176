/*
 * Declares one method, loadParameter, which receives its target typed as plain Object.
 */
package com.raltedor.arouter.core.listener;

public interface ParameterLoad {
    void loadParameter(Object obj);
}
