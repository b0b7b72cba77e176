/*
 * Holds one row of the deposit list as plain fields, each with a getter and setter and no other
 * logic.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

/**
 * 垫资保证金列表项。
 */
public class AdvancesDepositEntity {
    private int id;
    private String orderNumber; //订单号
    private String carName;     //车型
    /**
     * BigDecimal keeps the exact decimal amount with no floating-point rounding.
     */
    private BigDecimal deposit; //保证金
    /**
     * A boxed Long, so it is null when no time was set, unlike a primitive.
     */
    private Long addTime;       //添加时间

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

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
