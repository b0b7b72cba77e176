/*
 * Marks a field with a view identifier, given as either an int value or a string id. The
 * annotation is kept in class files but cannot be read by reflection at runtime.
 */
package com.raltedor.butterknife.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    String id() default "";

    int value() default 0;
}
