/*
 * Binds a target to views by building an instance of a class named after the target plus
 * "_ViewBinding". That class's constructor takes the target and a source View. The class is looked
 * up once per target class with Class.forName and then cached in a static map, and each bind call
 * constructs a new instance. bind(Activity) uses the window's decor view as the source, and
 * bind(View) uses the view as both target and source.
 */
package com.raltedor.butterknife.core;

import android.app.Activity;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;

import java.util.LinkedHashMap;
import java.util.Map;

public class ButterKnife {
    /**
     * Maps each target class to its binding class, so the lookup by name runs only on the first
     * bind for that class.
     */
    private static final Map<Class<?>, Class<? extends UnBinder>> BINDINGS = new LinkedHashMap<>();

    public static UnBinder bind(View view) {
        return bind(view, view);
    }

    public static UnBinder bind(Activity activity) {
        return bind(activity, activity.getWindow().getDecorView());
    }

    public static UnBinder bind(Object target, View source) {
        Class<?> targetClass = target.getClass();
        Class<? extends UnBinder> constructor = findConstructorForClass(targetClass);
        try {
            // The lookup returns null only for class names starting with android., java. or
            // androidx. The exception thrown here is caught below and wrapped in a
            // RuntimeException.
            if (constructor == null) {
                throw new ClassNotFoundException(targetClass.getSimpleName() + "_ViewBinding类未找到");
            }
            // Needs a public constructor whose parameter types match the target's runtime class
            // and View exactly. For example, MainActivity needs
            // MainActivity_ViewBinding(MainActivity, View).
            return constructor.getConstructor(targetClass, View.class).newInstance(target, source);
        } catch (Exception e) {
            throw new RuntimeException("无法调用：" + targetClass.getSimpleName() + "_ViewBinding构造方法", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends UnBinder> findConstructorForClass(Class<?> cls) {
        Class<? extends UnBinder> binding = BINDINGS.get(cls);
        if (binding != null) {
            return binding;
        }
        String className = cls.getName();
        if (className.startsWith("android.") || className.startsWith("java.") || className.startsWith("androidx.")) {
            return null;
        }
        try {
            // For example, com.x.MainActivity becomes com.x.MainActivity_ViewBinding. If the
            // lookup fails, a RuntimeException is thrown and nothing is cached.
            Class<?> bindingFile = Class.forName(className + "_ViewBinding");
            BINDINGS.put(cls, (Class<? extends UnBinder>) bindingFile);
            return (Class<? extends UnBinder>) bindingFile;
        } catch (Exception e) {
            throw new RuntimeException(className + "：找不到APT生成类文件：", e);
        }
    }

}
