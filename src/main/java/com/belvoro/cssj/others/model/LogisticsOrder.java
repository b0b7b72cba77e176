/*
 * Carries one logistics order as plain fields, each with a getter and a setter, covering the
 * vehicles, the freight, the sender, the receiver and the driver. No method checks or converts a
 * value: each setter stores its argument and each getter returns it unchanged. The class
 * implements Serializable, so any field added later must itself be Serializable or be marked
 * transient, or writing the object fails with NotSerializableException.
 */
package com.belvoro.cssj.others.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 物流订单
 */
public class LogisticsOrder implements Serializable {

    /**
     * A primitive int, so an order whose id was never set reads as 0 rather than null.
     */
    private int id;                 //订单ID
    private String orderNumber;     //订单号
    /**
     * Kept as a String rather than a date type, so this class does no parsing or time-zone
     * handling and returns exactly the text that was set.
     */
    private String createTime;      //下单时间
    /**
     * Status is stored as text, not as a numeric code, so nothing here limits it to a fixed set of
     * states.
     */
    private String statusString;    //状态
    private String carName;         //车名
    private String color;           //颜色
    /**
     * Integer rather than int, so an unset count is null, and unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer amount;         //车辆数量
    /**
     * BigDecimal keeps the amount exact. Compare two prices with compareTo, because equals also
     * compares scale and treats 10.0 and 10.00 as different.
     */
    private BigDecimal price;       //运费
    private String vin;             //车架号
    private String startCity;       //出发城市
    private String startAddress;    //出发地址
    private String startPerson;     //发车人
    private String startPhone;      //发车人电话
    private String endCity;         //到达城市
    private String endPerson;       //收车人
    private String endPhone;        //收车人电话
    private String transportDriver; //司机
    private String carPlace;        //车辆位置

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartPerson() {
        return startPerson;
    }

    public void setStartPerson(String startPerson) {
        this.startPerson = startPerson;
    }

    public String getStartPhone() {
        return startPhone;
    }

    public void setStartPhone(String startPhone) {
        this.startPhone = startPhone;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndPerson() {
        return endPerson;
    }

    public void setEndPerson(String endPerson) {
        this.endPerson = endPerson;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public void setEndPhone(String endPhone) {
        this.endPhone = endPhone;
    }

    public String getTransportDriver() {
        return transportDriver;
    }

    public void setTransportDriver(String transportDriver) {
        this.transportDriver = transportDriver;
    }

    public String getCarPlace() {
        return carPlace;
    }

    public void setCarPlace(String carPlace) {
        this.carPlace = carPlace;
    }
}
