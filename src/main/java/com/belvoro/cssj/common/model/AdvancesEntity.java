/*
 * Plain data holder for one advance-funding order row, with a getter and setter for each field.
 * Nothing is validated or computed here.
 */
package com.belvoro.cssj.common.model;

import java.math.BigDecimal;

/**
 * 垫资订单列表项
 */
public class AdvancesEntity {

    /**
     * Being a primitive, an unset id reads as 0 rather than null.
     */
    private int id;                   //订单ID
    private String orderNumber;       //订单编号
    private String carName;           //车辆名称
    private String dealerName;        //车商名称
    /**
     * BigDecimal keeps the amount exact for display and arithmetic, with no binary floating-point
     * rounding.
     */
    private BigDecimal paymentAmount; //首付款
    private String statusString;      //订单状态
    /**
     * Boxed Long, so a missing payout time stays null and callers must check for it before
     * formatting.
     */
    private Long payDate;             //放款时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public Long getPayDate() {
        return payDate;
    }

    public void setPayDate(Long payDate) {
        this.payDate = payDate;
    }
}
