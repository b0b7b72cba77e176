/*
 * Plain data for one drop-down option, stored and returned as set.
 */
package com.belvoro.cssj.home.model;

/**
 * 下拉筛选项
 */
public class DropEntity {

    /**
     * Boxed, so it can be null; sum below is an int and reads 0 when unset.
     */
    private Integer id;
    private String name;
    private int sum;     //数量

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

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
