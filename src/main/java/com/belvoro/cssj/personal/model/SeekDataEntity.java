/*
 * Wraps one paged car-demand result; the type parameter fixes which PageEntity subtype is held.
 */
package com.belvoro.cssj.personal.model;

import com.belvoro.cssj.common.model.PageEntity;

public class SeekDataEntity<T extends PageEntity> {

    private T carDemands;

    public T getCarDemands() {
        return carDemands;
    }

    public void setCarDemands(T carDemands) {
        this.carDemands = carDemands;
    }
}
