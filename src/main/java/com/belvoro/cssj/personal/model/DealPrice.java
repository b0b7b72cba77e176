/*
 * Records one platform deal: car name, type category, colour, guide price, deal price and deal
 * time. Both prices are BigDecimal, so a discount works out exactly; for example, price 150000.00
 * minus purchasePrice 142000.00 gives 8000.00. Compare the two with compareTo, not equals.
 */
package com.belvoro.cssj.personal.model;

import java.math.BigDecimal;

/**
 * 平台成交价
 */
public class DealPrice {

    private String carName;              //车名
    private String carSpecificationName; //车型类别
    private String color;                //颜色
    private BigDecimal price;            //指导价
    private BigDecimal purchasePrice;    //成交价
    /**
     * The deal time is a Long number rather than a String, so it is null when unset and needs
     * formatting before display.
     */
    private Long addTime;                //成交时间

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarSpecificationName() {
        return carSpecificationName;
    }

    public void setCarSpecificationName(String carSpecificationName) {
        this.carSpecificationName = carSpecificationName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }
}
