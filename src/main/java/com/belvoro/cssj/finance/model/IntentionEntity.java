/*
 * Holds one purchase intention for a car source as a serializable bean. It carries numeric keys
 * for the source and dealer, a number and status, buyer and seller dealer contacts, car naming and
 * description text, dates kept as strings, an evidence link, and a BigDecimal quoted price. Each
 * field is private and has only a plain getter and setter. None of them validates or converts, so
 * date text keeps whatever format the writer used and the price stays null until set.
 */
package com.belvoro.cssj.finance.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implementing Serializable lets instances pass through Java object serialization. Every field is
 * a primitive, a String or a BigDecimal, all of which serialize, and none is transient.
 */
public class IntentionEntity implements Serializable {
    /**
     * Keys, num and status are primitive ints, so unset values read as 0 and can never be null.
     */
    private int id;
    private int carSourceId;
    /**
     * num is stored without bounds checks, so zero or negative values pass through unchanged.
     */
    private int num;
    private int dealerId;
    private int status;
    private String person;  //联系人
    private String phone;   //联系电话
    /**
     * The date and time fields are plain strings that nothing here parses or orders. Comparing
     * them as text sorts correctly only if every writer uses one fixed-width format.
     */
    private String createDate;
    private String dateReq;
    private String cardSendTime;
    private String invoiceReq;
    private String procedures;
    private String takeCarTime;
    /**
     * evidenceUrl is stored text only; nothing here fetches or checks what it points to.
     */
    private String evidenceUrl;
    private String remark;
    private String carSeriesName;
    private String carSubBrandName;
    private String carTypeName;
    private String buyerDealer;
    private String carName;
    private String carColor;  //颜色
    private String carConfig;  //配置
    private String salerDealer;    //出售方经销商
    private String salerDealerPerson;  //出售方经销商联系人
    private String salerPhone;  //出售方经销商联系电话
    /**
     * Being BigDecimal, the quote keeps exact decimal digits. equals compares scale as well, so
     * 5.0 and 5.00 are not equal, while compareTo treats them as the same.
     */
    private BigDecimal price;   //报价

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarSourceId() {
        return carSourceId;
    }

    public void setCarSourceId(int carSourceId) {
        this.carSourceId = carSourceId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    /**
     * Status is a bare int code with no range check, so any integer, including a negative one,
     * round-trips unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateReq() {
        return dateReq;
    }

    public void setDateReq(String dateReq) {
        this.dateReq = dateReq;
    }

    public String getCardSendTime() {
        return cardSendTime;
    }

    public void setCardSendTime(String cardSendTime) {
        this.cardSendTime = cardSendTime;
    }

    public String getInvoiceReq() {
        return invoiceReq;
    }

    public void setInvoiceReq(String invoiceReq) {
        this.invoiceReq = invoiceReq;
    }

    public String getProcedures() {
        return procedures;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }

    public String getTakeCarTime() {
        return takeCarTime;
    }

    public void setTakeCarTime(String takeCarTime) {
        this.takeCarTime = takeCarTime;
    }

    public String getEvidenceUrl() {
        return evidenceUrl;
    }

    public void setEvidenceUrl(String evidenceUrl) {
        this.evidenceUrl = evidenceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getBuyerDealer() {
        return buyerDealer;
    }

    public void setBuyerDealer(String buyerDealer) {
        this.buyerDealer = buyerDealer;
    }

    /**
     * Returns the stored reference; BigDecimal is immutable, so a caller cannot alter this
     * entity's price through it, and null means no quote was set.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarSubBrandName() {
        return carSubBrandName;
    }

    public void setCarSubBrandName(String carSubBrandName) {
        this.carSubBrandName = carSubBrandName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSalerDealer() {
        return salerDealer;
    }

    public void setSalerDealer(String salerDealer) {
        this.salerDealer = salerDealer;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getSalerDealerPerson() {
        return salerDealerPerson;
    }

    public void setSalerDealerPerson(String salerDealerPerson) {
        this.salerDealerPerson = salerDealerPerson;
    }
}
