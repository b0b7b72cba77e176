/*
 * Validity option with an id and a label. toString returns only the label, so an unset name yields
 * null.
 */
package com.belvoro.cssj.common.model;

/**
 * 车源 / 报价有效期选项，列表对话框显示的是 toString()
 */
public class CarValidity {

    private Integer id;
    private String name; //有效期描述

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
