/*
 * Holds one row of the exhibition-extension tracking list as plain fields with getters and setters
 * and no logic.
 */
package com.belvoro.cssj.finance.model;

/**
 * 展厅展期销售跟踪（验车）列表项。summitDate 为 0 表示没有提交时间。
 */
public class ECOVEntity {
    private int id;
    /**
     * The numeric code and statusString are stored separately; setting one does not update the
     * other.
     */
    private int status;          //验车状态
    private String orderNumber;  //订单号
    private String carName;      //车型
    private String vin;          //车架号
    private String statusString; //状态
    /**
     * Primitive long, so a missing value arrives as 0 rather than null; compare the boxed Long in
     * CheckVehicle.
     */
    private long summitDate;     //提交时间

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

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public long getSummitDate() {
        return summitDate;
    }

    public void setSummitDate(long summitDate) {
        this.summitDate = summitDate;
    }
}
