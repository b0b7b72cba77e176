/*
 * Carries a car selection between screens: brand, sub-brand, series and type as id and name pairs,
 * colours, configuration, validity, area, a few UI flags and a negotiated price. Apart from the
 * three one-argument constructors, each of which sets just one field, it is a plain bean with a
 * getter and setter per field. It implements Serializable, and every field type it holds
 * (primitives, String, BigDecimal) is serializable as well.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 传递的数据实体
 */
public class RxEntity implements Serializable {

    /**
     * The ids are primitive ints, so an id that was never set reads back as 0 rather than null,
     * and a caller cannot tell an unset id from a real id of 0.
     */
    private int carBrandsId;//车品牌ID
    private String carBrandsName;//车品牌名称

    private int carSubBrandId;//车子品牌ID
    private String carSubBrandName;//车子品牌

    private int carSeriesId;//车系列ID
    private String carSeriesName;//车系列名称

    private int carTypeId;//车型ID
    private String carTypeName;//车型名称

    private String carColor;//车辆颜色

    private String carConfig;//车辆配置

    private String colorOut;//外层颜色

    private String colorIn;//内饰颜色

    private String validity;//有效期限

    private String durationDescription;//有效期限描述

    /**
     * Like the ids this is primitive and reads 0 until set, while the description strings stay
     * null.
     */
    private int durationNumber;//有效期限数量

    private String area;//区域

    private boolean hasNewMsg;

    private int pageTab;

    private String issueType;

    /**
     * This is the only nullable numeric field, so getTalkPrice returns null until a price is set.
     */
    private BigDecimal talkPrice;

    /**
     * Leaves every field at its default: ids, durationNumber and pageTab are 0, hasNewMsg is
     * false, and the strings and talkPrice are null.
     */
    public RxEntity(){

    }

    /**
     * Unboxes the argument, so a null Boolean throws NullPointerException. Three constructors take
     * one reference argument, so a bare null literal matches all of them and does not compile
     * without a cast.
     */
    public RxEntity(Boolean hasNewMsg){
        this.hasNewMsg = hasNewMsg;
    }

    /**
     * Sets only issueType, and every other field keeps the default it gets from the no-argument
     * constructor.
     */
    public RxEntity(String issueType){
        this.issueType = issueType;
    }

    /**
     * Unboxes into the int field, so passing a null Integer throws NullPointerException.
     */
    public RxEntity(Integer pageTab){
        this.pageTab = pageTab;
    }

    public int getCarBrandsId() {
        return carBrandsId;
    }

    public void setCarBrandsId(int carBrandsId) {
        this.carBrandsId = carBrandsId;
    }

    public String getCarBrandsName() {
        return carBrandsName;
    }

    public void setCarBrandsName(String carBrandsName) {
        this.carBrandsName = carBrandsName;
    }

    public int getCarSubBrandId() {
        return carSubBrandId;
    }

    public void setCarSubBrandId(int carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public String getCarSubBrandName() {
        return carSubBrandName;
    }

    public void setCarSubBrandName(String carSubBrandName) {
        this.carSubBrandName = carSubBrandName;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public String getColorOut() {
        return colorOut;
    }

    public void setColorOut(String colorOut) {
        this.colorOut = colorOut;
    }

    public String getColorIn() {
        return colorIn;
    }

    public void setColorIn(String colorIn) {
        this.colorIn = colorIn;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public void setDurationDescription(String durationDescription) {
        this.durationDescription = durationDescription;
    }

    public int getDurationNumber() {
        return durationNumber;
    }

    public void setDurationNumber(int durationNumber) {
        this.durationNumber = durationNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * By the JavaBeans naming rule this accessor pair exposes a boolean property named hasNewMsg.
     */
    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public int getPageTab() {
        return pageTab;
    }

    public void setPageTab(int pageTab) {
        this.pageTab = pageTab;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public BigDecimal getTalkPrice() {
        return talkPrice;
    }

    public void setTalkPrice(BigDecimal talkPrice) {
        this.talkPrice = talkPrice;
    }
}
