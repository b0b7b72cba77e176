/*
 * Plain data for one row of a logistics list that mixes two row kinds. getItemType returns the
 * type field so a multi-item adapter can choose the layout. The same object carries the fee, date,
 * status and car fields that either layout may read, and values are only stored and returned.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 展厅展期物流列表项。type 1 为物流行，type 2 为车型行（见 ExhibitionLHelper）。
 */
public class ELEntity implements MultiItemEntity {
    /**
     * Stays 0 until setType is called, and getItemType would then report 0.
     */
    private int type;
    private int logisticsId;         //物流id
    private String orderNumber;      //订单号
    /**
     * Both fees are BigDecimal for exact money and are null until set.
     */
    private BigDecimal logisticsFee; //物流费
    private BigDecimal basicFee;     //基础费
    /**
     * A primitive long that reads 0 when unset, whereas LogisticsBase holds its addDate as a Long
     * that can be null.
     */
    private long addDate;            //添加时间
    private String statusString;     //状态
    private String carName;          //车型
    /**
     * These are CarTypes objects, whereas EDEntity keeps only name strings.
     */
    private List<CarTypes> carTypes; //车型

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

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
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

    public List<CarTypes> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<CarTypes> carTypes) {
        this.carTypes = carTypes;
    }
}
