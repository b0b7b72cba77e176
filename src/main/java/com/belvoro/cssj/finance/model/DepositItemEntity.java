/*
 * Describes one advance order a deposit can be paid for, with plain fields, getters and setters.
 * It is Serializable with no serialVersionUID declared, so the runtime derives one from the class
 * shape and adding or removing fields changes it. Every field type here is itself serializable.
 */
package com.belvoro.cssj.finance.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 可交保证金的垫资订单，选中后经 Intent 传回。
 */
public class DepositItemEntity implements Serializable {
    /**
     * Boxed Long, so an order without an id carries null.
     */
    private Long carOrderId;          //垫资订单id
    private String orderNumber;       //订单号
    private String carName;           //车型
    /**
     * Amounts are BigDecimal, exact decimal values that survive serialization unchanged.
     */
    private BigDecimal totalPrice;    //车款总额
    private BigDecimal earnest;       //定金
    private BigDecimal paymentAmount; //首付款
    private BigDecimal deposit;       //保证金

    public Long getCarOrderId() {
        return carOrderId;
    }

    public void setCarOrderId(Long carOrderId) {
        this.carOrderId = carOrderId;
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

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getEarnest() {
        return earnest;
    }

    public void setEarnest(BigDecimal earnest) {
        this.earnest = earnest;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }
}
