/*
 * Supplies a map from string keys to RouterBean entries.
 */
package com.raltedor.arouter.core.listener;

import com.raltedor.arouter.annotation.model.RouterBean;

import java.util.Map;

public interface ARouterLoadPath {
    Map<String, RouterBean> loadPath();
}
