package com.raltedor.arouter.core;

import android.util.LruCache;

import com.raltedor.arouter.core.listener.ParameterLoad;
import com.raltedor.arouter.core.utils.Constants;

/**
 * Process-wide singleton. It loads the generated "<target class name>$$Parameter" class of an
 * object and lets it fill the object's router-injected fields.
 */
public final class ParameterManager {
    private static volatile ParameterManager instance = null;
    /**
     * Keyed by the target's full class name, at most 163 entries.
     */
    private LruCache<String, ParameterLoad> cache = new LruCache<>(163);

    public static ParameterManager getInstance() {
        if (instance == null) {
            synchronized (ParameterManager.class) {
                if (instance == null) {
                    instance = new ParameterManager();
                }
            }
        }
        return instance;
    }

    private ParameterManager() {
    }

    /**
     * A target without a generated parameter class is left untouched.
     */
    public void loadParameter(Object object) {
        String className = object.getClass().getName();
        ParameterLoad load = cache.get(className);
        try {
            if (load == null) {
                // e.g. com.belvoro.cssj.sources.CarSourceDetailActivity$$Parameter
                Class<?> clazz = Class.forName(className + Constants.FILE_SUFFIX_NAME);
                load = (ParameterLoad) clazz.newInstance();
                cache.put(className, load);
            }
            load.loadParameter(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
