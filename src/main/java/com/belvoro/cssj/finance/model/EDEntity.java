/*
 * Plain data for one row of a list that mixes two kinds of rows. The type field, returned by
 * getItemType, tells a multi-item adapter which layout to bind, and the other fields hold the
 * values that layout reads. Nothing is computed here, and every getter returns its field as last
 * set.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 展厅展期保证金列表项。type 1 为保证金行，type 2 为车型行（见 ExhibitionDHelper）。
 */
public class EDEntity implements MultiItemEntity {
    /**
     * Reads 0 until setType runs, and getItemType then reports 0, so set it before the row reaches
     * an adapter.
     */
    private int type;
    private int id;                //保证金id
    private int orderID;           //订单id
    private String orderNumber;    //订单号
    /**
     * BigDecimal keeps the money exact, and the field stays null until set.
     */
    private BigDecimal deposit;    //保证金
    /**
     * This is a long, while EDepositDetail keeps its times as preformatted text.
     */
    private long addTime;          //添加时间
    private String statusString;   //状态
    private String carName;        //车型
    /**
     * These are bare name strings, not the CarTypes objects used by ELEntity and ExhibitionEntity.
     */
    private List<String> carTypes; //车型名称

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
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
