/*
 * Serializable data holder for one car financing order: vehicle ids and names, money amounts as
 * BigDecimal, supplier contact details, two sets of bank account details, picture references,
 * timestamps and status. The Integer getters for id, the four car ids, amount and status turn an
 * unset field into 0. Every other getter returns the field as stored, so BigDecimal, Long and
 * String values may come back null. No field is computed from another, and each value is only what
 * a setter put there. A list field lets one instance carry further instances of the same class.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance also writes the nested list and every element in it, so the
 * list passed to setList must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class AddAdvance implements Serializable {
    /**
     * Kept as an Integer beside the String orderNumber field; the two are not linked, and getId
     * reports 0 when this one was never set.
     */
    private Integer id;//订单编号
    private Integer carBrandId;//汽车品牌
    private Integer carSubBrandId;//汽车子品牌
    private Integer carSeriesId;//汽车车系
    private Integer carTypeId;//汽车车型
    private String carName;//汽车车型
    /**
     * Held as a String although named as an id, so its getter has no 0 default and can return
     * null.
     */
    private String orderDurationId;//融资期限
    private String color;//颜色
    private String carConfig;//配置
    private String description; //车辆描述
    private Integer amount;//车辆数量
    /**
     * The money fields below take whatever BigDecimal a setter passes, with no scale or rounding
     * applied and no check that, say, rongziPrice equals totalPrice minus paymentAmount.
     */
    private BigDecimal totalPrice;//车款总额
    private BigDecimal earnest;//保证金
    private BigDecimal paymentAmount;//首付款
    private BigDecimal deposit;//融资保证金
    private BigDecimal rongziPrice;//融资金额
    private String supplierName;//供货商名称
    /**
     * Province and city ids are Strings here, unlike the Integer car ids, and supplierProvinceCity
     * further down is a separate field that is not built from them.
     */
    private String supplierProvinceId;//供货商省份id
    private String supplierCityId;//供货商城市id
    private String supplierAddress;//供货商地址
    private String supplierPerson;//供货商联系人
    private String supplierPhone;//供货商联系方式
    private String accountNumber;//开户行银行账号
    private String accountName;//开户行银行名称
    private String openningBank;//开户银行
    /**
     * The three Bak fields form a second, independent account set; setting the primary account
     * fields above does not fill them.
     */
    private String openningBankBak;//二次支付开户银行
    private String accountNumberBak;//二次支付开户行账号
    private String accountNameBak;//二次支付开户行名称
    private String remark;//备注
    private String contracts;//合同
    /**
     * Picture and contract fields are plain Strings; this class neither parses nor checks their
     * contents.
     */
    private String depositPic;//保证金支付截图
    private String supplierInfoPic;//供货商信息图
    private String supplierAddressPic;//供货商地址图
    private String orderNumber;//订单编号
    private String supplementPic;//补充资料图
    private String supplementExplain;//补充资料说明
    /**
     * Long wrappers, so getAddTime and getPayDate return null when unset instead of 0.
     */
    private Long addTime;//添加时间
    private Long payDate;//保证金支付时间
    private BigDecimal interestRate;//利息
    private Integer status;//订单状态
    /**
     * Not derived from status; setStatus leaves this text untouched, so both must be set together
     * to stay consistent.
     */
    private String statusString;//订单状态
    private String supplierProvinceCity;


    /**
     * Display names held beside the numeric car ids; changing an id does not update its name.
     */
    private String carBrandsName;
    private String carSubBrandName;
    private String carSeriesName;
    private String carTypeName;
    private String dealerName;

    private BigDecimal caigouPrice;

    /**
     * Allows a tree of orders, since each element is another AddAdvance with its own list; getter
     * and setter pass the same list reference, so edits made through getList change this object's
     * contents.
     */
    private List<AddAdvance> list;


    public Integer getId() {
        // Null maps to 0, so a fresh instance reports id 0 and a caller cannot tell an unset id
        // from an explicit 0.
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCarBrandId() {
        return carBrandId == null ? 0 : carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public Integer getCarSubBrandId() {
        return carSubBrandId == null ? 0 : carSubBrandId;
    }

    public void setCarSubBrandId(Integer carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public Integer getCarSeriesId() {
        return carSeriesId == null ? 0 : carSeriesId;
    }

    public void setCarSeriesId(Integer carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public Integer getCarTypeId() {
        return carTypeId == null ? 0 : carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAmount() {
        // Defaulting to 0 lets callers unbox the result to int without a NullPointerException; for
        // example, an unset amount times a unit price gives 0.
        return amount == null ? 0 : amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public BigDecimal getTotalPrice() {
        // Returns null when never set, unlike the Integer getters, so arithmetic on the result
        // needs a null check.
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

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierProvinceId() {
        return supplierProvinceId;
    }

    public void setSupplierProvinceId(String supplierProvinceId) {
        this.supplierProvinceId = supplierProvinceId;
    }

    public String getSupplierCityId() {
        return supplierCityId;
    }

    public void setSupplierCityId(String supplierCityId) {
        this.supplierCityId = supplierCityId;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public String getSupplierPerson() {
        return supplierPerson;
    }

    public void setSupplierPerson(String supplierPerson) {
        this.supplierPerson = supplierPerson;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOpenningBank() {
        return openningBank;
    }

    public void setOpenningBank(String openningBank) {
        this.openningBank = openningBank;
    }

    public String getOpenningBankBak() {
        return openningBankBak;
    }

    public void setOpenningBankBak(String openningBankBak) {
        this.openningBankBak = openningBankBak;
    }

    public String getAccountNumberBak() {
        return accountNumberBak;
    }

    public void setAccountNumberBak(String accountNumberBak) {
        this.accountNumberBak = accountNumberBak;
    }

    public String getAccountNameBak() {
        return accountNameBak;
    }

    public void setAccountNameBak(String accountNameBak) {
        this.accountNameBak = accountNameBak;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContracts() {
        return contracts;
    }

    public void setContracts(String contracts) {
        this.contracts = contracts;
    }

    public String getDepositPic() {
        return depositPic;
    }

    public void setDepositPic(String depositPic) {
        this.depositPic = depositPic;
    }

    public String getSupplierInfoPic() {
        return supplierInfoPic;
    }

    public void setSupplierInfoPic(String supplierInfoPic) {
        this.supplierInfoPic = supplierInfoPic;
    }

    public String getSupplierAddressPic() {
        return supplierAddressPic;
    }

    public void setSupplierAddressPic(String supplierAddressPic) {
        this.supplierAddressPic = supplierAddressPic;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getPayDate() {
        return payDate;
    }

    public void setPayDate(Long payDate) {
        this.payDate = payDate;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public Integer getStatus() {
        // An unset status reads as 0, the same value as a status explicitly set to 0.
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getSupplementPic() {
        return supplementPic;
    }

    public void setSupplementPic(String supplementPic) {
        this.supplementPic = supplementPic;
    }

    public String getSupplementExplain() {
        return supplementExplain;
    }

    public void setSupplementExplain(String supplementExplain) {
        this.supplementExplain = supplementExplain;
    }

    public String getOrderDurationId() {
        return orderDurationId;
    }

    public void setOrderDurationId(String orderDurationId) {
        this.orderDurationId = orderDurationId;
    }

    public String getSupplierProvinceCity() {
        return supplierProvinceCity;
    }

    public void setSupplierProvinceCity(String supplierProvinceCity) {
        this.supplierProvinceCity = supplierProvinceCity;
    }

    public String getCarBrandsName() {
        return carBrandsName;
    }

    public void setCarBrandsName(String carBrandsName) {
        this.carBrandsName = carBrandsName;
    }

    public String getCarSubBrandName() {
        return carSubBrandName;
    }

    public void setCarSubBrandName(String carSubBrandName) {
        this.carSubBrandName = carSubBrandName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public List<AddAdvance> getList() {
        // Returns the stored list itself, or null if setList was never called.
        return list;
    }

    public void setList(List<AddAdvance> list) {
        this.list = list;
    }

    public BigDecimal getCaigouPrice() {
        return caigouPrice;
    }

    public void setCaigouPrice(BigDecimal caigouPrice) {
        this.caigouPrice = caigouPrice;
    }

    public BigDecimal getRongziPrice() {
        // Returns the value exactly as set; it is not computed from the other amounts.
        return rongziPrice;
    }

    public void setRongziPrice(BigDecimal rongziPrice) {
        this.rongziPrice = rongziPrice;
    }
}
