/*
 * Holds the dealer id and name carried in a QR code's JSON. dealerId is an Integer, so it can be
 * null, unlike an int field that defaults to 0.
 */
package com.belvoro.cssj.others.model;

/**
 * 二维码内容（JSON）
 */
public class QrCodeVO {

    private Integer dealerId;  //车商ID
    private String dealerName; //车商名称

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }
}
