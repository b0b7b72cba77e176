/*
 * Holds one product entry as boxed fields whose getters and setters store and return values
 * unchanged, null until set. The accessor names repeat the field names literally after get or set,
 * so pId gives getpId and sMaxLoanLimit gives setsMaxLoanLimit. Renaming a field therefore means
 * renaming its accessors by the same rule. Number types are mixed, with Integer, Float, Long and
 * BigDecimal all present.
 */
package com.belvoro.cssj.others.model;

import java.math.BigDecimal;

public class YfStageProduct {
    private Integer pId;
    private Integer sId;
    private String productName;
    private String description;
    /**
     * sMaxLoanLimit and sMinLoanLimit are Integers with no check that the minimum stays at or
     * below the maximum. Comparing them means unboxing, which throws on null.
     */
    private Integer sMaxLoanLimit;
    private Integer sMinLoanLimit;
    private String sPayType;
    /**
     * poundage and loan are Float, unlike monthlySupply, which is BigDecimal. They therefore carry
     * binary rounding: 0.1f is stored as about 0.100000001.
     */
    private Float poundage;
    /**
     * addtime is a raw Long with no unit or conversion here, and it is null until set.
     */
    private Long addtime;
    private Integer status;
    /**
     * status and isClose are separate Integers, and nothing here ties one to the other or limits
     * their values.
     */
    private Integer isClose;
    private Float loan;
    private String mobanUrl ;
    private String dataNeed;
    private String region;
    private String applicCond;
    /**
     * payTypeValue sits beside sPayType as a second String, and setting one leaves the other as it
     * was.
     */
    private String payTypeValue;
    private BigDecimal monthlySupply;

    /**
     * The lowercase p after get comes straight from the field name pId, so code that calls this
     * accessor by name has to use getpId exactly.
     */
    public Integer getpId() {
        return pId;
    }

    public void setpId(Integer pId) {
        this.pId = pId;
    }

    public Integer getsId() {
        return sId;
    }

    public void setsId(Integer sId) {
        this.sId = sId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getsMaxLoanLimit() {
        return sMaxLoanLimit;
    }

    public void setsMaxLoanLimit(Integer sMaxLoanLimit) {
        this.sMaxLoanLimit = sMaxLoanLimit;
    }

    public Integer getsMinLoanLimit() {
        return sMinLoanLimit;
    }

    public void setsMinLoanLimit(Integer sMinLoanLimit) {
        this.sMinLoanLimit = sMinLoanLimit;
    }

    public String getsPayType() {
        return sPayType;
    }

    public void setsPayType(String sPayType) {
        this.sPayType = sPayType;
    }

    public Float getPoundage() {
        return poundage;
    }

    public void setPoundage(Float poundage) {
        this.poundage = poundage;
    }

    public Long getAddtime() {
        return addtime;
    }

    public void setAddtime(Long addtime) {
        this.addtime = addtime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsClose() {
        return isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public Float getLoan() {
        return loan;
    }

    public void setLoan(Float loan) {
        this.loan = loan;
    }

    public String getMobanUrl() {
        return mobanUrl;
    }

    public void setMobanUrl(String mobanUrl) {
        this.mobanUrl = mobanUrl;
    }

    public String getDataNeed() {
        return dataNeed;
    }

    public void setDataNeed(String dataNeed) {
        this.dataNeed = dataNeed;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getApplicCond() {
        return applicCond;
    }

    public void setApplicCond(String applicCond) {
        this.applicCond = applicCond;
    }

    public String getPayTypeValue() {
        return payTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public BigDecimal getMonthlySupply() {
        return monthlySupply;
    }

    public void setMonthlySupply(BigDecimal monthlySupply) {
        this.monthlySupply = monthlySupply;
    }
}
