/*
 * Keeps one tracking entry of a shipment: a position text, a remark and a time. The time is a Long
 * number rather than a String as in LogisticsOrder, so an unset value is null.
 */
package com.belvoro.cssj.others.model;

/**
 * 物流跟踪记录
 */
public class TransportHistory {

    private String message;  //位置
    private String remark;   //备注
    private Long createTime; //时间

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
