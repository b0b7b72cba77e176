/*
 * Generic page of results where total counts every item while data holds only the current page, so
 * data can be shorter than total.
 */
package com.belvoro.cssj.common.model;

import java.util.List;

/**
 * 分页数据：total 总条数，data 当前页的列表
 */
public class PageEntity<T> {

    private int total;

    private List<T> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
