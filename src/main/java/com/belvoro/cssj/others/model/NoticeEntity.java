/*
 * Groups one NoticeInfo with four more values: icon, totalNum, dealerId and columnName. The
 * Integer getters for icon, totalNum and dealerId turn an unset field into 0, so callers can unbox
 * them without a null check. getEntity and getColumnName return null when unset.
 */
package com.belvoro.cssj.others.model;

public class NoticeEntity {
    private Integer icon;
    private Integer totalNum;
    private Integer dealerId;
    private NoticeInfo entity;
    private String columnName;

    public Integer getIcon() {
        // After setIcon(null) this returns 0, so a stored 0 and an unset icon cannot be told
        // apart.
        return icon==null?0:icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public Integer getTotalNum() {
        return totalNum==null?0:totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public NoticeInfo getEntity() {
        return entity;
    }

    public void setEntity(NoticeInfo entity) {
        this.entity = entity;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Integer getDealerId() {
        return dealerId == null?0:dealerId;

    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }
}
