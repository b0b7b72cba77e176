/*
 * Wraps a complete, unpaged list under tableData; unlike PageEntity it carries no total count.
 */
package com.belvoro.cssj.common.model;

import java.util.List;

/**
 * 不分页的列表实体，tableData 直接是列表
 */
public class TableData2Entity<T> {

    private List<T> tableData;

    public List<T> getTableData() {
        return tableData;
    }

    public void setTableData(List<T> tableData) {
        this.tableData = tableData;
    }
}
