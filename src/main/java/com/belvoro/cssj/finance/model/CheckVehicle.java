/*
 * Holds one row of the vehicle inspection list as plain fields with getters and setters and no
 * other logic.
 */
package com.belvoro.cssj.finance.model;

/**
 * 验车列表项。
 */
public class CheckVehicle {
    private int id;
    /**
     * A raw code; no meanings for its values are defined in this class.
     */
    private int status;         //验车状态
    private String orderNumber; //订单号
    private String carName;     //车型
    private String vin;         //车架号
    /**
     * Boxed Long, so a missing time stays null rather than reading as 0.
     */
    private Long summitDate;    //提交时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Long getSummitDate() {
        return summitDate;
    }

    public void setSummitDate(Long summitDate) {
        this.summitDate = summitDate;
    }
}
