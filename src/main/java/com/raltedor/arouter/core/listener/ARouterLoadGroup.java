/*
 * Supplies a map from string keys to ARouterLoadPath implementation classes.
 */
package com.raltedor.arouter.core.listener;

import java.util.Map;

public interface ARouterLoadGroup {
    Map<String, Class<? extends ARouterLoadPath>> loadGroup();
}
