/*
 * Serializable bean for one quote on a car-search request, carrying the car description, guide
 * price, quoted price, plate city and status texts, with carDemandId linking it to that request's
 * id. Being Serializable, it can be passed between screens in an Intent or Bundle.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 我的报价
 */
public class Quote implements Serializable {

    /**
     * Boxed, so it stays null when no id has been set, unlike the primitive fields, which default
     * to 0.
     */
    private Integer id;                   //报价ID
    private int carDemandId;              //寻车ID
    private String carName;               //车名
    private String color;                 //外观颜色
    private String interiorColor;         //内饰颜色
    /**
     * Both amounts are BigDecimal and may be null; Arith's helpers return null, or "" when
     * formatted, if either operand is null, e.g. Arith.subtract2String(price, quote) gives "" when
     * quote is missing.
     */
    private BigDecimal price;             //指导价
    private BigDecimal quote;             //报价
    private String location;              //上牌城市
    private String expiryTimeDescription; //截止日期描述
    /**
     * status is the raw code and statusString its text; they are set independently, so nothing
     * here keeps them in step.
     */
    private int status;                   //状态
    private String statusString;          //状态描述
    private String validityString;        //报价有效期

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getCarDemandId() {
        return carDemandId;
    }

    public void setCarDemandId(int carDemandId) {
        this.carDemandId = carDemandId;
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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getQuote() {
        return quote;
    }

    public void setQuote(BigDecimal quote) {
        this.quote = quote;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getExpiryTimeDescription() {
        return expiryTimeDescription;
    }

    public void setExpiryTimeDescription(String expiryTimeDescription) {
        this.expiryTimeDescription = expiryTimeDescription;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getValidityString() {
        return validityString;
    }

    public void setValidityString(String validityString) {
        this.validityString = validityString;
    }
}
