/*
 * Carries two independent lists: brands as AllBrands, and regions as LocationModel, the element
 * type LocationAdapter shows. Each list is null until set.
 */
package com.belvoro.cssj.home.model;

import com.belvoro.cssj.common.model.AllBrands;

import java.util.List;

/**
 * 通讯录的下拉筛选数据
 */
public class BaseDealer {

    private List<AllBrands> carBrands;        //品牌
    private List<LocationModel> curLocations; //地区

    public List<AllBrands> getCarBrands() {
        return carBrands;
    }

    public void setCarBrands(List<AllBrands> carBrands) {
        this.carBrands = carBrands;
    }

    public List<LocationModel> getCurLocations() {
        return curLocations;
    }

    public void setCurLocations(List<LocationModel> curLocations) {
        this.curLocations = curLocations;
    }
}
