/*
 * Mutable holder for one 库融 order as a whole: account details, an order number, a time and a
 * status kept as text, three summed amounts with their remarks, and the list of MortgageCarTypes
 * rows. Getters and setters pass values straight through, so the sums are never derived from the
 * rows and can disagree with them unless the caller keeps them in step.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 库融/抵押/展厅
 */
public class MortgageRequest {
    private String accountName;
    private String accountNumber;
    /**
     * Held as a String rather than a date type, so no parsing or format check happens here.
     */
    private String addTime;
    /**
     * Null until set. The getter hands back the stored list itself, so any change a caller makes
     * to it alters this request.
     */
    private List<MortgageCarTypes> carTypes;
    private String exhibitionRemake;
    /**
     * Each *SumMoney field is set independently of carTypes. For example, two rows with
     * carExhibitionMoney of 10 and 20 leave this field null until someone sets it to 30.
     */
    private BigDecimal exhibitionSumMoney;
    private String mortgageRemake;
    private BigDecimal mortgageSumMoney;
    private String openningBank;
    private String orderNumber;
    private BigDecimal purchaseSumMoney;
    private String receivableAccountPic;
    /**
     * Status is kept as display text; no code here maps it to or from any other value.
     */
    private String statusString;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public List<MortgageCarTypes> getCarTypes() {
        return carTypes;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through getCarTypes.
     */
    public void setCarTypes(List<MortgageCarTypes> carTypes) {
        this.carTypes = carTypes;
    }

    public String getMortgageRemake() {
        return mortgageRemake;
    }

    public void setMortgageRemake(String mortgageRemake) {
        this.mortgageRemake = mortgageRemake;
    }

    public BigDecimal getMortgageSumMoney() {
        return mortgageSumMoney;
    }

    public void setMortgageSumMoney(BigDecimal mortgageSumMoney) {
        this.mortgageSumMoney = mortgageSumMoney;
    }

    public String getOpenningBank() {
        return openningBank;
    }

    public void setOpenningBank(String openningBank) {
        this.openningBank = openningBank;
    }

    public BigDecimal getPurchaseSumMoney() {
        return purchaseSumMoney;
    }

    public void setPurchaseSumMoney(BigDecimal purchaseSumMoney) {
        this.purchaseSumMoney = purchaseSumMoney;
    }

    public String getReceivableAccountPic() {
        return receivableAccountPic;
    }

    public void setReceivableAccountPic(String receivableAccountPic) {
        this.receivableAccountPic = receivableAccountPic;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getExhibitionRemake() {
        return exhibitionRemake;
    }

    public void setExhibitionRemake(String exhibitionRemake) {
        this.exhibitionRemake = exhibitionRemake;
    }

    public BigDecimal getExhibitionSumMoney() {
        return exhibitionSumMoney;
    }

    public void setExhibitionSumMoney(BigDecimal exhibitionSumMoney) {
        this.exhibitionSumMoney = exhibitionSumMoney;
    }
}
