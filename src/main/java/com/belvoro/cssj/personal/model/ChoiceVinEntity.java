/*
 * Describes one vehicle chosen for an outbound request, keyed by stock id and described by VIN,
 * name, colour and configuration. It implements Serializable, so new fields must be Serializable
 * or transient.
 */
package com.belvoro.cssj.personal.model;

import java.io.Serializable;

/**
 * 出库选择的车辆（车架号）
 */
public class ChoiceVinEntity implements Serializable {

    /**
     * A primitive int, so an unset stock id reads as 0, which cannot be told apart from a real id
     * of 0.
     */
    private int stockId;      //库存ID
    private String vin;       //车架号
    private String carName;   //车名
    private String color;     //颜色
    private String carConfig; //配置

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
}
