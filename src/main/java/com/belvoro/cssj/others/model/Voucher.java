/*
 * Holds the id and name of one vehicle paperwork item.
 */
package com.belvoro.cssj.others.model;

/**
 * 车辆手续，列表对话框显示的是 toString()
 */
public class Voucher {

    private int id;
    private String name; //手续名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
        // Returns the name field unchanged, so an unset name yields null.
        return name;
    }
}
