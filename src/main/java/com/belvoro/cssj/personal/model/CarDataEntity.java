/*
 * Wraps one paged car-source result; the type parameter fixes which PageEntity subtype is held.
 */
package com.belvoro.cssj.personal.model;

import com.belvoro.cssj.common.model.PageEntity;

/**
 * 描述：车源信息实体类.
 */
public class CarDataEntity<T extends PageEntity> {

    private T carSources;

    public T getCarSources() {
        return carSources;
    }

    public void setCarSources(T carSources) {
        this.carSources = carSources;
    }
}
