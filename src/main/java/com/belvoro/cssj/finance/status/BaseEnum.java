/*
 * Contract for enums that expose a display label and a typed value.
 */
package com.belvoro.cssj.finance.status;

public interface BaseEnum<E extends Enum<?>, T> {

    String getDisplayName();

    T getValue();

}
