/*
 * Plain data with getters and setters and no logic. Several number-like values are Strings, so any
 * parsing or range check is left to the caller. The boxed Integer ids can be null, while the
 * primitive fields read defaults.
 */
package com.belvoro.cssj.others.model;

/**
 * 发布车源的参数
 */
public class IssueCarSource {

    /**
     * Boxed, so null means no car type was set; the same holds for carProcedureId.
     */
    private Integer carTypeId;      //车型ID
    private String color;           //外观颜色
    private String interiorColor;   //内饰颜色
    private String carConfig;       //车辆配置
    /**
     * Defaults to false. arrivalTime is a separate field, and nothing here ties the two together.
     */
    private boolean carInStock;     //是否现车
    /**
     * A String, so this class does no date parsing or format check.
     */
    private String arrivalTime;     //到货时间
    private Integer carProcedureId; //手续ID
    private String curLocation;     //车辆所在地
    private String salesArea;       //销售区域
    /**
     * Both price and differencePrice are Strings; nothing here parses them or relates one to the
     * other.
     */
    private String price;           //报价
    private String differencePrice; //价差
    /**
     * A primitive int that reads 0 when never set; its unit is not defined here.
     */
    private int validity;           //有效期
    private String remark;          //备注
    /**
     * A string reference to the picture, not image data.
     */
    private String picUrl;          //车辆图片

    public Integer getCarTypeId() {
        return carTypeId;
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

    public String getInteriorColor() {
        return interiorColor;
    }

    public void setInteriorColor(String interiorColor) {
        this.interiorColor = interiorColor;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public boolean isCarInStock() {
        return carInStock;
    }

    public void setCarInStock(boolean carInStock) {
        this.carInStock = carInStock;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public Integer getCarProcedureId() {
        return carProcedureId;
    }

    public void setCarProcedureId(Integer carProcedureId) {
        this.carProcedureId = carProcedureId;
    }

    public String getCurLocation() {
        return curLocation;
    }

    public void setCurLocation(String curLocation) {
        this.curLocation = curLocation;
    }

    public String getSalesArea() {
        return salesArea;
    }

    public void setSalesArea(String salesArea) {
        this.salesArea = salesArea;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
