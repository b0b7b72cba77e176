/*
 * Plain data for one logistics list item. It has no row type and does not implement
 * MultiItemEntity, so it is not a row for a multi-item adapter. Fields are only stored and
 * returned.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

/**
 * 垫资物流列表项。
 */
public class LogisticsBase {
    private int id;                  //物流id
    /**
     * A numeric code; this class holds no status text, unlike the statusString in ELEntity.
     */
    private int status;              //物流状态
    private String orderNumber;      //订单号
    private String carName;          //车型
    private BigDecimal logisticsFee; //物流费
    private BigDecimal basicFee;     //基础费
    /**
     * A boxed Long that can be null. Unboxing a null value into a long throws
     * NullPointerException, so check it before passing it where a long is expected.
     */
    private Long addDate;            //添加时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public BigDecimal getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(BigDecimal logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public BigDecimal getBasicFee() {
        return basicFee;
    }

    public void setBasicFee(BigDecimal basicFee) {
        this.basicFee = basicFee;
    }

    public Long getAddDate() {
        return addDate;
    }

    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }
}
