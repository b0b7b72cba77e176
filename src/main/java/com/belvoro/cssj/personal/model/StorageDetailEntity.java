/*
 * Holds the full detail of one outbound request: number, status text, dealer, the vehicle by stock
 * id, VIN, name, colour and configuration, a remark and the request time. It repeats most of
 * StorageEntity's fields and adds stockId, colour, configuration and remark, but it has no request
 * id of its own.
 */
package com.belvoro.cssj.personal.model;

/**
 * 出库申请详情
 */
public class StorageDetailEntity {

    private String applyCode;    //申请单号
    private String statusString; //状态
    private String dealerName;   //车商名称
    /**
     * A primitive int, so an unset stock id reads 0.
     */
    private int stockId;         //库存ID
    private String vin;          //车架号
    private String carName;      //车名
    private String color;        //颜色
    private String carConfig;    //配置
    private String remark;       //备注
    /**
     * A Long, not a String, so it can be null and has no fixed display format here.
     */
    private Long applyTime;      //申请时间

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

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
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

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }
}
