/*
 * Plain data for the detail view of one deposit. Money is held as BigDecimal so decimal amounts
 * stay exact, while the voucher and both times are strings kept as they arrive. No field is
 * derived from another; the class only stores and returns them.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

/**
 * 展厅展期保证金详情。两个时间为服务端格式化好的文字。
 */
public class EDepositDetail {
    private String orderNumber;            //订单号
    /**
     * The four amounts below are independent fields, and nothing here checks that one follows from
     * the others. Each stays null until set.
     */
    private BigDecimal purchaseSumMoney;   //采购总额
    private BigDecimal adjustAmount;       //调整后展期金额
    private BigDecimal exhibitionSumMoney; //展期总额
    private BigDecimal deposit;            //保证金
    /**
     * Only a string reference to the voucher image is held, not the image itself.
     */
    private String voucherPic;             //支付凭证
    private String remark;                 //备注
    /**
     * This is kept apart from remark, and neither field falls back to the other when empty.
     */
    private String reviewRemark;           //审核备注
    /**
     * Unlike the long addTime in EDEntity, both times here are strings, so this class does no date
     * conversion.
     */
    private String addTime;                //添加时间
    private String auditTime;              //审核时间

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getPurchaseSumMoney() {
        return purchaseSumMoney;
    }

    public void setPurchaseSumMoney(BigDecimal purchaseSumMoney) {
        this.purchaseSumMoney = purchaseSumMoney;
    }

    public BigDecimal getAdjustAmount() {
        return adjustAmount;
    }

    public void setAdjustAmount(BigDecimal adjustAmount) {
        this.adjustAmount = adjustAmount;
    }

    public BigDecimal getExhibitionSumMoney() {
        return exhibitionSumMoney;
    }

    public void setExhibitionSumMoney(BigDecimal exhibitionSumMoney) {
        this.exhibitionSumMoney = exhibitionSumMoney;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public String getVoucherPic() {
        return voucherPic;
    }

    public void setVoucherPic(String voucherPic) {
        this.voucherPic = voucherPic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }
}
