/*
 * Holds the form values for publishing a car listing as a serializable bean. The getters for
 * carTypeId, validity and sourceType turn null into 0. getCarSpecificationId returns its field
 * unchanged and can give null, so the two car-type ids behave differently when unset. The asking
 * price arrives as text while the guide price is a BigDecimal, and nothing here converts or
 * compares them.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *   发布车源params
 */

public class IssueCarParams implements Serializable {

    private String area;                 //运营城市
    private String carConfiguration;     //车辆配置
    private Integer carTypeId;           //车型id
    private String color;                //外观颜色
    /**
     * Kept as the raw string the user entered. Turning it into a number happens outside this
     * class.
     */
    private String expectedPrice;        //期望售价
    private BigDecimal price;            //厂商指导价
    private String interiorColor;        //内饰颜色
    private String location;             //当前位置
    private String remark;               //备注
    /**
     * A count of days. The getter reports 0 when none was given.
     */
    private Integer validity;            //有效期(天)
    private Integer carSpecificationId;  //车型ID
    private String carSpecificationName; //车型名称
    private String carName;              //车辆名称
    private Integer sourceType;          //车源类型

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCarConfiguration() {
        return carConfiguration;
    }

    public void setCarConfiguration(String carConfiguration) {
        this.carConfiguration = carConfiguration;
    }

    public Integer getCarTypeId() {
        return carTypeId == null ? 0:carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(String expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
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

    public Integer getValidity() {
        // If validity is never set, getValidity() returns 0 days instead of null, so an unset
        // value and an explicit 0 look the same.
        return validity == null ? 0:validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Integer getCarSpecificationId() {
        // Unlike getCarTypeId, this getter has no null default. Unboxing its result straight into
        // an int throws when the field is unset.
        return carSpecificationId;
    }

    public void setCarSpecificationId(Integer carSpecificationId) {
        this.carSpecificationId = carSpecificationId;
    }

    public String getCarSpecificationName() {
        return carSpecificationName;
    }

    public void setCarSpecificationName(String carSpecificationName) {
        this.carSpecificationName = carSpecificationName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getSourceType() {
        return sourceType == null ? 0:sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
