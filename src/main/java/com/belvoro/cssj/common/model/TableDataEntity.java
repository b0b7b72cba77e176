/*
 * Wraps one page of table data whose type must extend PageEntity.
 */
package com.belvoro.cssj.common.model;

/**
 * 分页实体
 */

public class TableDataEntity<T extends PageEntity> {

    private  T tableData;

    public T getTableData() {
        return tableData;
    }

    public void setTableData(T tableData) {
        this.tableData = tableData;
    }
}
