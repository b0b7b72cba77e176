/*
 * Holds one car line of an order as a mutable bean: numeric links to brand, sub-brand, series,
 * type, the order extension and the upstream supplier, plus a count, money amounts as BigDecimal,
 * and text such as colour, configuration, supplier contact and picture references. Every field is
 * private and reached only through its plain getter and setter. No method validates, converts or
 * computes anything, so callers must keep the count and the amounts consistent with each other.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

public class CarTypes {
    /**
     * Identifier fields are primitive int, so an unset one reads back as 0 and never as null; 0 is
     * the only way this bean can show that a link was not supplied.
     */
    private int id;
    private int exhibitionOrderExtendId;
    private int carBrandId;
    private int carSubBrandId;
    private int carSeriesId;
    private int carTypeId;
    /**
     * carCount is not bounds-checked, so zero or negative counts are stored exactly as given.
     */
    private int carCount;
    private String carConfig;
    /**
     * The three amounts start as null, so code that sums or compares them must handle null.
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal while compareTo
     * treats them as the same.
     */
    private BigDecimal carPurchasePrice;
    private BigDecimal carPurchaseMoney;
    private BigDecimal carExhibitionMoney;
    private int upSupplierId;
    private String supplierAddress;
    private String supplierPerson;
    private String supplierPhone;
    private String color;
    private String valueAdded;
    private String formalities;
    /**
     * productionDate is free text that is never parsed here, so its format is whatever the writer
     * supplied.
     */
    private String productionDate;
    /**
     * The two picture fields are plain strings; nothing here loads or checks what they refer to.
     */
    private String carContractPic;
    private String supplierAddressPic;
    private String carName;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExhibitionOrderExtendId() {
        return exhibitionOrderExtendId;
    }

    public void setExhibitionOrderExtendId(int exhibitionOrderExtendId) {
        this.exhibitionOrderExtendId = exhibitionOrderExtendId;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public int getCarSubBrandId() {
        return carSubBrandId;
    }

    public void setCarSubBrandId(int carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public String getCarConfig() {
        return carConfig;
    }

    public void setCarConfig(String carConfig) {
        this.carConfig = carConfig;
    }

    /**
     * Returns the stored reference; because BigDecimal is immutable, a caller cannot change this
     * bean's amount through it.
     */
    public BigDecimal getCarPurchasePrice() {
        return carPurchasePrice;
    }

    public void setCarPurchasePrice(BigDecimal carPurchasePrice) {
        this.carPurchasePrice = carPurchasePrice;
    }

    public BigDecimal getCarPurchaseMoney() {
        return carPurchaseMoney;
    }

    public void setCarPurchaseMoney(BigDecimal carPurchaseMoney) {
        this.carPurchaseMoney = carPurchaseMoney;
    }

    public BigDecimal getCarExhibitionMoney() {
        return carExhibitionMoney;
    }

    public void setCarExhibitionMoney(BigDecimal carExhibitionMoney) {
        this.carExhibitionMoney = carExhibitionMoney;
    }

    public int getUpSupplierId() {
        return upSupplierId;
    }

    public void setUpSupplierId(int upSupplierId) {
        this.upSupplierId = upSupplierId;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getValueAdded() {
        return valueAdded;
    }

    public void setValueAdded(String valueAdded) {
        this.valueAdded = valueAdded;
    }

    public String getFormalities() {
        return formalities;
    }

    public void setFormalities(String formalities) {
        this.formalities = formalities;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getCarContractPic() {
        return carContractPic;
    }

    public void setCarContractPic(String carContractPic) {
        this.carContractPic = carContractPic;
    }

    public String getSupplierAddressPic() {
        return supplierAddressPic;
    }

    public void setSupplierAddressPic(String supplierAddressPic) {
        this.supplierAddressPic = supplierAddressPic;
    }
}
