/*
 * Holds an upstream supplier's name, phone number and deal count, each behind a plain getter and
 * setter.
 */
package com.belvoro.cssj.personal.model;

/**
 * 上游供应商
 */
public class SupplierEntity {

    private String supplierName;  //供应商名称
    private String supplierPhone; //供应商电话
    /**
     * An int, so an unset count reads 0 rather than null.
     */
    private int volume;           //成交量

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
