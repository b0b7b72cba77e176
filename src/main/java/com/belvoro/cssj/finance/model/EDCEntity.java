/*
 * Describes a row in a multi-type list of exhibition deposit orders; one class serves both order
 * rows and car-type rows, told apart by type. Implementing MultiItemEntity lets the
 * com.chad.library multi-type adapter pick a row layout from getItemType, and Serializable lets
 * the whole object be written out with its fields.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 展厅展期可交保证金的订单。type 1 为订单行，type 2 为车型行（见 ExhibitionDCHelper）。
 */
public class EDCEntity implements Serializable, MultiItemEntity {
    private int type;
    private int orderID;                   //订单id
    private String orderNumber;            //订单号
    /**
     * Amounts are BigDecimal; which ones are filled for each row type is not decided here.
     */
    private BigDecimal purchaseSumMoney;   //采购总额
    private BigDecimal exhibitionSumMoney; //展期总额
    private BigDecimal deposit;            //保证金
    private String carName;                //车型
    /**
     * Serializing this object works only if the actual List stored here is itself serializable.
     */
    private List<String> carTypes;         //车型名称

    /**
     * Returns the same value as getType, so setType is what picks the row layout.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getPurchaseSumMoney() {
        return purchaseSumMoney;
    }

    public void setPurchaseSumMoney(BigDecimal purchaseSumMoney) {
        this.purchaseSumMoney = purchaseSumMoney;
    }

    public BigDecimal getExhibitionSumMoney() {
        return exhibitionSumMoney;
    }

    public void setExhibitionSumMoney(BigDecimal exhibitionSumMoney) {
        this.exhibitionSumMoney = exhibitionSumMoney;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public List<String> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<String> carTypes) {
        this.carTypes = carTypes;
    }
}
