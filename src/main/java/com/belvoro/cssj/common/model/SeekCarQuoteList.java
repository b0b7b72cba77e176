/*
 * Holds one quote row for a car request: who quoted and how to reach them, the price as text, a
 * deadline, a location and four service options. The real contact fields are kept apart from the
 * displayed ones. It is a plain bean with a getter and setter per field and, unlike RxEntity, does
 * not implement Serializable.
 */
package com.belvoro.cssj.common.model;

/**
 * 找车询价列表
 */
public class SeekCarQuoteList {
    private String contacts;//联系人

    private String quoteString;//报价

    private String phone;//联系方式

    /**
     * This is a boxed Long, so getDeadlineDate returns null when no deadline was set, and unboxing
     * that into a long throws NullPointerException. expiryTimeDescription is a separate text field
     * and is not derived from this value here.
     */
    private Long deadlineDate;//截止日期

    private String expiryTimeDescription;//截止日期描述

    private String portrait;//头像

    private String area;//报价地区

    private String quoteLocation;//报价地区明细

    /**
     * The four service options are primitive ints and read 0 until set. The class itself puts no
     * range on them.
     */
    private int invoice;//开发票

    private int procedures;//代办手续

    private int deliveryReq;//送车需求

    private int upkeep;//保养

    /**
     * This pair is separate from contacts and phone, and nothing here copies one pair into the
     * other, so each pair must be set on its own.
     */
    private String realContacts;//真实联系人

    private String realPhone;//真实电话

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getQuoteString() {
        return quoteString;
    }

    public void setQuoteString(String quoteString) {
        this.quoteString = quoteString;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getDeadlineDate() {
        return deadlineDate;
    }

    public void setDeadlineDate(Long deadlineDate) {
        this.deadlineDate = deadlineDate;
    }


    public String getExpiryTimeDescription() {
        return expiryTimeDescription;
    }

    public void setExpiryTimeDescription(String expiryTimeDescription) {
        this.expiryTimeDescription = expiryTimeDescription;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getQuoteLocation() {
        return quoteLocation;
    }

    public void setQuoteLocation(String quoteLocation) {
        this.quoteLocation = quoteLocation;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getProcedures() {
        return procedures;
    }

    public void setProcedures(int procedures) {
        this.procedures = procedures;
    }

    public int getDeliveryReq() {
        return deliveryReq;
    }

    public void setDeliveryReq(int deliveryReq) {
        this.deliveryReq = deliveryReq;
    }

    public int getUpkeep() {
        return upkeep;
    }

    public void setUpkeep(int upkeep) {
        this.upkeep = upkeep;
    }

    public String getRealContacts() {
        return realContacts;
    }

    public void setRealContacts(String realContacts) {
        this.realContacts = realContacts;
    }

    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }
}
