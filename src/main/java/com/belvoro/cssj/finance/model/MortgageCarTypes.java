/*
 * Mutable holder for one 库融 car-type row, used as the element type of MortgageRequest's carTypes
 * list. Fifteen private fields each have a getter that returns the value as stored and a setter
 * that assigns it without checks or conversion. Nothing here links one field to another, so
 * counts, prices and amounts stay whatever the caller last set.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

/**
 * 库融车型
 */
public class MortgageCarTypes {
    /**
     * The id fields are Integer rather than int, so an id that was never set reads back as null
     * and must be checked before unboxing.
     */
    private Integer carBrandId;
    private String carConfig;
    /**
     * Kept as a plain String; this class neither loads nor validates whatever it refers to.
     */
    private String carContractPic;
    /**
     * This is the only primitive field, so an unset count reads as 0, not null, and 0 cannot tell
     * "none" apart from "never filled in".
     */
    private int carCount;
    /**
     * The money fields use BigDecimal and start as null. Compare them with compareTo, because
     * equals also weighs scale (1.0 and 1.00 are not equal).
     */
    private BigDecimal carExhibitionMoney;
    private BigDecimal carMortgageMoney;
    private String carName;
    private BigDecimal carPurchaseMoney;
    private BigDecimal carPurchasePrice;
    private Integer carSeriesId;
    private Integer carSubBrandId;
    private Integer carTypeId;
    private BigDecimal guidePrice;
    private Integer id;
    /**
     * Stored as given; this class does no lookup, so keeping it consistent with its parent record
     * is the caller's job.
     */
    private Integer mortgageOrderExtendId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMortgageOrderExtendId() {
        return mortgageOrderExtendId;
    }

    public void setMortgageOrderExtendId(Integer mortgageOrderExtendId) {
        this.mortgageOrderExtendId = mortgageOrderExtendId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public String getCarContractPic() {
        return carContractPic;
    }

    public void setCarContractPic(String carContractPic) {
        this.carContractPic = carContractPic;
    }

    public int getCarCount() {
        return carCount;
    }

    /**
     * No range check is made, so a negative count is stored as is.
     */
    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public BigDecimal getCarExhibitionMoney() {
        return carExhibitionMoney;
    }

    public void setCarExhibitionMoney(BigDecimal carExhibitionMoney) {
        this.carExhibitionMoney = carExhibitionMoney;
    }

    public BigDecimal getCarMortgageMoney() {
        return carMortgageMoney;
    }

    public void setCarMortgageMoney(BigDecimal carMortgageMoney) {
        this.carMortgageMoney = carMortgageMoney;
    }

    public BigDecimal getCarPurchaseMoney() {
        return carPurchaseMoney;
    }

    public void setCarPurchaseMoney(BigDecimal carPurchaseMoney) {
        this.carPurchaseMoney = carPurchaseMoney;
    }

    public BigDecimal getCarPurchasePrice() {
        return carPurchasePrice;
    }

    public void setCarPurchasePrice(BigDecimal carPurchasePrice) {
        this.carPurchasePrice = carPurchasePrice;
    }

    public Integer getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(Integer carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public Integer getCarSubBrandId() {
        return carSubBrandId;
    }

    public void setCarSubBrandId(Integer carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public Integer getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public BigDecimal getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(BigDecimal guidePrice) {
        this.guidePrice = guidePrice;
    }
}
