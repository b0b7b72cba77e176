/*
 * Serializable bean for one entry in the car-search list: the car wanted, its colours and plate
 * city, guide and expected prices, publish time, status, source type and two counters. Primitive
 * fields read as 0 or false when unset, while the boxed ones (carTypeId, addDate, sourceType) can
 * be null. openMore holds whether the entry is expanded and starts as false.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 寻车列表项
 */
public class SeekCarItem implements Serializable {

    private int id;                   //寻车ID
    private int dealerId;             //车商ID
    /**
     * Boxed, so null means no car type id was given; unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer carTypeId;        //车型ID
    private String carName;           //车名
    private String color;             //外观颜色
    private String interiorColor;     //内饰颜色
    private String location;          //上牌城市
    private String remark;            //其他要求
    /**
     * Either price can be null; Arith.isNull treats null and any zero value such as 0 or 0.00
     * alike as no price.
     */
    private BigDecimal price;         //指导价
    private BigDecimal expectedPrice; //期望价
    /**
     * Boxed timestamp that can be null; check it before passing it to a long parameter such as
     * DateMathUtils.getDateFormat, which takes milliseconds.
     */
    private Long addDate;             //发布时间
    private int status;               //状态
    private Integer sourceType;       //车源类型
    /**
     * Plain int counters that stay 0 when not set, so a missing count and a real zero look the
     * same.
     */
    private int quoteCount;           //报价人数
    private int relationCounts;       //相关信息数
    /**
     * Defaults to false for every new instance, so freshly built items start collapsed until this
     * is set.
     */
    private boolean openMore;         //是否展开更多

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public Integer getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(BigDecimal expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public Long getAddDate() {
        return addDate;
    }

    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getRelationCounts() {
        return relationCounts;
    }

    public void setRelationCounts(int relationCounts) {
        this.relationCounts = relationCounts;
    }

    public boolean isOpenMore() {
        return openMore;
    }

    public void setOpenMore(boolean openMore) {
        this.openMore = openMore;
    }
}
