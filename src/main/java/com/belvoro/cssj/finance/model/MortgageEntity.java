/*
 * Plain data for one row of a mortgage application list that mixes two row kinds. getItemType
 * returns the type field so a multi-item adapter can choose a layout, and the other fields hold
 * the values that layout shows. Among these row classes it alone carries a car count, and its car
 * list uses MortgageCarTypes rather than CarTypes.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 库融申请列表项。type 1 为订单行，type 2 为车型行（见 MorgageHelper）。
 */
public class MortgageEntity implements MultiItemEntity {
    /**
     * Reads 0 until setType runs, and getItemType then reports 0 too.
     */
    private int type;
    /**
     * An int id, so it reads 0 when unset.
     */
    private int mortgageOrderExtendId;       //库融订单id
    private String orderNumber;              //订单号
    /**
     * Kept as a String, so no date conversion is done here.
     */
    private String addTime;                  //添加时间
    private String statusString;             //状态
    /**
     * Exact BigDecimal totals, each null until set. This class does not compute one from the
     * other.
     */
    private BigDecimal purchaseSumMoney;     //采购总额
    private BigDecimal mortgageSumMoney;     //库融总额
    private String carName;                  //车型
    /**
     * A primitive int that reads 0 when never set. It is not derived from the size of carTypes.
     */
    private int carCount;                    //数量
    private List<MortgageCarTypes> carTypes; //车型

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

    public int getMortgageOrderExtendId() {
        return mortgageOrderExtendId;
    }

    public void setMortgageOrderExtendId(int mortgageOrderExtendId) {
        this.mortgageOrderExtendId = mortgageOrderExtendId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public BigDecimal getPurchaseSumMoney() {
        return purchaseSumMoney;
    }

    public void setPurchaseSumMoney(BigDecimal purchaseSumMoney) {
        this.purchaseSumMoney = purchaseSumMoney;
    }

    public BigDecimal getMortgageSumMoney() {
        return mortgageSumMoney;
    }

    public void setMortgageSumMoney(BigDecimal mortgageSumMoney) {
        this.mortgageSumMoney = mortgageSumMoney;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public List<MortgageCarTypes> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<MortgageCarTypes> carTypes) {
        this.carTypes = carTypes;
    }
}
