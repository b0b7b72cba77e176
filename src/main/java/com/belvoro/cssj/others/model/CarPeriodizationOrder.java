/*
 * Holds one order record as private boxed fields, each with a getter and setter that store and
 * return the value unchanged and give null until set. No method validates, converts or derives
 * anything. Three values are BigDecimal, three are Long, and the many Integer codes have meanings
 * this class does not define.
 */
package com.belvoro.cssj.others.model;

import java.math.BigDecimal;

public class CarPeriodizationOrder {
    /**
     * This is a boxed Integer rather than an int, so a record read without an id keeps null
     * instead of a silent 0. The same holds for every Integer field below.
     */
    private Integer id;

    private String orderNumber;

    private Integer dealerId;

    private Integer dealerAge;

    private Integer carBrandId;

    private Integer carSeriesId;

    /**
     * carTypeId and carType are independent fields, so setting one never changes the other.
     */
    private Integer carTypeId;

    private String carName;

    private Integer carType;

    /**
     * carKpjg, carDkje and monthlySupply are BigDecimal, so they keep exact decimal digits.
     * Compare them with compareTo, because equals also compares scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal carKpjg;

    private BigDecimal carDkje;

    private Integer carHknx;

    private String carRemarks;

    /**
     * Province, city and county are each stored as a numeric id and a name in separate fields.
     * Nothing here keeps a pair consistent, so a caller that changes one has to set the other
     * itself.
     */
    private Integer provinceNid;

    private String province;

    private Integer cityNid;

    private String city;

    private Integer countyNid;

    private String county;

    private String customerData;

    /**
     * loanStatus and orderStatus are separate Integer codes, and this class attaches no meaning or
     * allowed range to either.
     */
    private Integer loanStatus;

    private Integer orderStatus;

    /**
     * applyTime, auditTime and loanTime are Long, with no unit or conversion in this class. A null
     * result means the time was never set.
     */
    private Long applyTime;

    private Long auditTime;

    private String auditPerson;

    private Integer productId;

    private String productName;

    private Long loanTime;

    private String loanPerson;

    private Integer financialProducts;

    /**
     * The picture fields are plain Strings that the class neither splits nor checks.
     */
    private String myIdPic;

    private String spouseIdPic;

    private String khsqbPic;

    private String otherPic;

    private String dealerName;

    private String description;

    private BigDecimal monthlySupply;

    private String applicCond;

    /**
     * Unlike the NoticeInfo getters, the getters here return null for unset fields, so unboxing a
     * result such as getId() into an int throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public Integer getDealerAge() {
        return dealerAge;
    }

    public void setDealerAge(Integer dealerAge) {
        this.dealerAge = dealerAge;
    }

    public Integer getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public Integer getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(Integer carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public Integer getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(Integer carTypeId) {
        this.carTypeId = carTypeId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public BigDecimal getCarKpjg() {
        return carKpjg;
    }

    /**
     * The given BigDecimal is stored as is. BigDecimal is immutable, so the caller keeping the
     * same reference cannot change the stored value later.
     */
    public void setCarKpjg(BigDecimal carKpjg) {
        this.carKpjg = carKpjg;
    }

    public BigDecimal getCarDkje() {
        return carDkje;
    }

    public void setCarDkje(BigDecimal carDkje) {
        this.carDkje = carDkje;
    }

    public Integer getCarHknx() {
        return carHknx;
    }

    public void setCarHknx(Integer carHknx) {
        this.carHknx = carHknx;
    }

    public String getCarRemarks() {
        return carRemarks;
    }

    public void setCarRemarks(String carRemarks) {
        this.carRemarks = carRemarks;
    }

    public Integer getProvinceNid() {
        return provinceNid;
    }

    public void setProvinceNid(Integer provinceNid) {
        this.provinceNid = provinceNid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getCityNid() {
        return cityNid;
    }

    public void setCityNid(Integer cityNid) {
        this.cityNid = cityNid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCountyNid() {
        return countyNid;
    }

    public void setCountyNid(Integer countyNid) {
        this.countyNid = countyNid;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCustomerData() {
        return customerData;
    }

    public void setCustomerData(String customerData) {
        this.customerData = customerData;
    }

    public Integer getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(Integer loanStatus) {
        this.loanStatus = loanStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * This returns the boxed Long, so comparing two times with == compares references, not values.
     * Use equals, or unbox both after a null check.
     */
    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public Long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Long auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(Long loanTime) {
        this.loanTime = loanTime;
    }

    public String getLoanPerson() {
        return loanPerson;
    }

    public void setLoanPerson(String loanPerson) {
        this.loanPerson = loanPerson;
    }

    public Integer getFinancialProducts() {
        return financialProducts;
    }

    public void setFinancialProducts(Integer financialProducts) {
        this.financialProducts = financialProducts;
    }

    public String getMyIdPic() {
        return myIdPic;
    }

    public void setMyIdPic(String myIdPic) {
        this.myIdPic = myIdPic;
    }

    public String getSpouseIdPic() {
        return spouseIdPic;
    }

    public void setSpouseIdPic(String spouseIdPic) {
        this.spouseIdPic = spouseIdPic;
    }

    public String getKhsqbPic() {
        return khsqbPic;
    }

    public void setKhsqbPic(String khsqbPic) {
        this.khsqbPic = khsqbPic;
    }

    public String getOtherPic() {
        return otherPic;
    }

    public void setOtherPic(String otherPic) {
        this.otherPic = otherPic;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getMonthlySupply() {
        return monthlySupply;
    }

    public void setMonthlySupply(BigDecimal monthlySupply) {
        this.monthlySupply = monthlySupply;
    }

    /**
     * applicCond and monthlySupply also exist with the same names and types in YfStageProduct, but
     * no code here copies between the two classes.
     */
    public String getApplicCond() {
        return applicCond;
    }

    public void setApplicCond(String applicCond) {
        this.applicCond = applicCond;
    }
}
