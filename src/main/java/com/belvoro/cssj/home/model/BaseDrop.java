/*
 * Carries three filter lists that all use DropEntity as their element, so one drop-down item type
 * serves car category, brand and region alike. Each list is null until its setter runs.
 */
package com.belvoro.cssj.home.model;

import java.util.List;

/**
 * 车源 / 寻车的下拉筛选数据
 */
public class BaseDrop {

    private List<DropEntity> carSpecifications; //车型类别
    private List<DropEntity> carBrands;         //品牌
    /**
     * The same DropEntity type as the lists above, unlike BaseDealer, which keeps regions as
     * LocationModel.
     */
    private List<DropEntity> curLocations;      //地区

    public List<DropEntity> getCarSpecifications() {
        return carSpecifications;
    }

    public void setCarSpecifications(List<DropEntity> carSpecifications) {
        this.carSpecifications = carSpecifications;
    }

    public List<DropEntity> getCarBrands() {
        return carBrands;
    }

    public void setCarBrands(List<DropEntity> carBrands) {
        this.carBrands = carBrands;
    }

    public List<DropEntity> getCurLocations() {
        return curLocations;
    }

    public void setCurLocations(List<DropEntity> curLocations) {
        this.curLocations = curLocations;
    }
}
