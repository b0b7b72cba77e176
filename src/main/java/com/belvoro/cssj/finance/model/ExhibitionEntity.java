/*
 * Plain data for one row of an exhibition application list that mixes two row kinds. The type
 * field, returned by getItemType, lets a multi-item adapter pick the layout, and the remaining
 * fields are what those layouts display. No value here is computed; getters return the fields as
 * set.
 */
package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 展厅展期申请列表项。type 1 为订单行，type 2 为车型行（见 ExhibitionHelper）。
 */
public class ExhibitionEntity implements MultiItemEntity {
    /**
     * Defaults to 0, so set it before handing the row to an adapter.
     */
    private int type;
    /**
     * An int field, so it reads 0 when never set rather than null.
     */
    private int exhibitionOrderExtendId;   //展期订单id
    private String orderNumber;            //订单号
    /**
     * This is a String, not the long timestamp used by EDEntity and ELEntity, so no conversion is
     * done here.
     */
    private String addTime;                //添加时间
    private String statusString;           //状态
    /**
     * Two exact BigDecimal totals, each null until set. Nothing here relates one to the other.
     */
    private BigDecimal purchaseSumMoney;   //采购总额
    private BigDecimal exhibitionSumMoney; //展期总额
    private String carName;                //车型
    /**
     * The same CarTypes element type that ELEntity uses.
     */
    private List<CarTypes> carTypes;       //车型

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

    public int getExhibitionOrderExtendId() {
        return exhibitionOrderExtendId;
    }

    public void setExhibitionOrderExtendId(int exhibitionOrderExtendId) {
        this.exhibitionOrderExtendId = exhibitionOrderExtendId;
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

    public BigDecimal getExhibitionSumMoney() {
        return exhibitionSumMoney;
    }

    public void setExhibitionSumMoney(BigDecimal exhibitionSumMoney) {
        this.exhibitionSumMoney = exhibitionSumMoney;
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
