/*
 * Page counter for paged loading that starts at page 1; isFirstPage stays true until nextPage is
 * called and becomes true again after reset.
 */
package com.belvoro.cssj.common.model;

/**
 * 列表页码，从第1页开始
 */
public class PageInfo {

    private static final int FIRST_PAGE = 1;

    private int page = FIRST_PAGE;

    public int getPage() {
        return page;
    }

    public boolean isFirstPage() {
        return page == FIRST_PAGE;
    }

    /**
     * 加载成功后翻到下一页
     */
    public void nextPage() {
        page++;
    }

    /**
     * 刷新时回到第一页
     */
    public void reset() {
        page = FIRST_PAGE;
    }
}
