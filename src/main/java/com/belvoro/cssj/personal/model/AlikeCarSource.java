/*
 * Carries one car source shown for comparison: names, location, colors, dealer, add time and two
 * prices. Only the id and dealer-type getters substitute 0 for null. Every other getter returns
 * the stored value unchanged, so strings, prices and the add date can be null.
 */
package com.belvoro.cssj.personal.model;

import java.math.BigDecimal;

/**
 * 描述：车源对比界面车源实体类.
 */
public class AlikeCarSource {

    /**
     * addDate :                                          添加时间
     * carInStockString : 现车
     * carName : 大众捷达
     * carProcedureName : 排序
     * carSourceId : 6                                    车源id
     * carSourcePrice : 3610000.00                        车源价格
     * carSpecificationName : 1.6L 手动精英型 2017款
     * color : null
     * curLocation : 北京
     * dealerName :                                       商家名称
     * differencePrice :                                  现价降低
     * interiorColor : null
     * price : 3610000.00
     * salesArea : 北京
     * dealerType : 1
     */

    private Long addDate;
    private String carInStockString;
    private String carName;
    private String carProcedureName;
    private Integer carSourceId;
    /**
     * Both prices are BigDecimal, so amounts with two decimal places, like the sample in the field
     * list, are kept exactly and are not rounded as a double would be.
     */
    private BigDecimal carSourcePrice;
    private String carSpecificationName;
    /**
     * Both color fields may be null, as the sample shows, and their getters pass that through.
     */
    private String color;
    private String curLocation;
    private String dealerName;
    private Integer dealerType;
    /**
     * Unlike the two prices, this difference is held as text, so any arithmetic on it needs
     * parsing first.
     */
    private String differencePrice;
    private String interiorColor;
    private BigDecimal price;
    private String salesArea;

    public String getCarInStockString() {
        return carInStockString;
    }

    public void setCarInStockString(String carInStockString) {
        this.carInStockString = carInStockString;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarProcedureName() {
        return carProcedureName;
    }

    public void setCarProcedureName(String carProcedureName) {
        this.carProcedureName = carProcedureName;
    }

    /**
     * A missing id comes back as 0, which callers cannot tell apart from a stored 0.
     */
    public Integer getCarSourceId() {
        return null == carSourceId ? 0 : carSourceId;
    }

    public void setCarSourceId(Integer carSourceId) {
        this.carSourceId = carSourceId;
    }

    public BigDecimal getCarSourcePrice() {
        return carSourcePrice;
    }

    public void setCarSourcePrice(BigDecimal carSourcePrice) {
        this.carSourcePrice = carSourcePrice;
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

    public String getCurLocation() {
        return curLocation;
    }

    public void setCurLocation(String curLocation) {
        this.curLocation = curLocation;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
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

    public String getSalesArea() {
        return salesArea;
    }

    public void setSalesArea(String salesArea) {
        this.salesArea = salesArea;
    }

    /**
     * Returned boxed and not defaulted, so unboxing it to long without a null check throws when
     * the field was absent.
     */
    public Long getAddDate() {
        return addDate;
    }

    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    /**
     * Null becomes 0, so an absent dealer type is reported as 0 and not as the sample value 1.
     */
    public Integer getDealerType() {
        return null == dealerType ? 0 : dealerType;
    }

    public void setDealerType(Integer dealerType) {
        this.dealerType = dealerType;
    }
}
