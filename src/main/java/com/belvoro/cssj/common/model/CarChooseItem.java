/*
 * Pairs a nullable Integer id with a display name. Both stay null until set, and nothing here
 * checks them.
 */
package com.belvoro.cssj.common.model;

/**
 * 车型类别 / 车系选项
 */
public class CarChooseItem {

    private Integer id;
    private String name;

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
}
