/*
 * Holds the detail of one deposit record as plain fields with getters and setters: the order, its
 * money amounts, the payment voucher and the review. No amount is computed or checked here. Any
 * relation among total, earnest, down payment and deposit is up to whoever fills the object.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

/**
 * 垫资保证金详情。voucherPic 为逗号分隔的图片地址。
 */
public class DepositDetail {
    private String orderNumber;       //订单号
    private String carName;           //车型
    /**
     * All amounts are BigDecimal to keep exact decimal values; each may be null if never set.
     */
    private BigDecimal totalPrice;    //车款总额
    private BigDecimal earnest;       //定金
    private BigDecimal paymentAmount; //首付款
    private BigDecimal deposit;       //保证金
    /**
     * One string holding the voucher images; splitting it is left to the caller.
     */
    private String voucherPic;        //支付凭证
    private String remark;            //备注
    private String reviewRemark;      //审核备注
    /**
     * Boxed Longs, so either time is null when not set.
     */
    private Long addTime;             //添加时间
    private Long auditTime;           //审核时间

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

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getEarnest() {
        return earnest;
    }

    public void setEarnest(BigDecimal earnest) {
        this.earnest = earnest;
    }

    public BigDecimal getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(BigDecimal paymentAmount) {
        this.paymentAmount = paymentAmount;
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

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }
}
