/*
 * Plain data for one region filter option, stored and returned as set.
 */
package com.belvoro.cssj.home.model;

/**
 * 通讯录的地区筛选项
 */
public class LocationModel {

    /**
     * Boxed, so it is null when unset.
     */
    private Integer nid; //省份ID
    private String name; //省份名称

    public LocationModel() {
    }

    /**
     * Sets only the name, leaving nid null.
     */
    public LocationModel(String name) {
        this.name = name;
    }

    public Integer getNid() {
        return nid;
    }

    public void setNid(Integer nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
