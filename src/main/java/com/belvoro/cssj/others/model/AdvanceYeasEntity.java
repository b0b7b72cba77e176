/*
 * Plain data for one repayment term option: a numeric code and its display name.
 */
package com.belvoro.cssj.others.model;

/**
 * 分期还款年限，列表对话框显示的是 toString()
 */
public class AdvanceYeasEntity {

    private int code;    //期数代码
    private String name; //显示名称

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name alone, which is null if never set; the code is not shown.
     */
    @Override
    public String toString() {
        return name;
    }
}
