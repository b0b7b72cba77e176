/*
 * Represents one row of the outbound request list: request id and number, status text, dealer, car
 * name, VIN and request time. It carries part of StorageDetailEntity's data plus the numeric id,
 * which StorageDetailEntity does not hold.
 */
package com.belvoro.cssj.personal.model;

/**
 * 出库申请列表项
 */
public class StorageEntity {

    /**
     * A primitive int, so a row whose id was never set returns 0.
     */
    private int id;              //申请ID
    private String applyCode;    //申请单号
    private String statusString; //状态
    private String dealerName;   //车商名称
    private String carName;      //车名
    private String vin;          //车架号
    /**
     * A Long time value, which is null when unset.
     */
    private Long applyTime;      //申请时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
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

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }
}
