/*
 * Carries a logistics record: supplier and carrier details, fees, times, a status code with its
 * text, and the list of car lines it covers. Times and status are stored in primitive fields but
 * exposed through boxed Long and Integer accessors, with extra primitive setter overloads. As a
 * result, reads never return null, but boxed writes must not be null. Nothing ties status to
 * statusString or the fees to the car lines; each field is set independently.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;
import java.util.List;

public class DLogisticsDetail {

    /**
     * addTime and confirmDate are primitive long, so an unset time reads back as 0 rather than
     * null.
     */
    private long addTime;
    private long confirmDate;
    private BigDecimal basicFee;
    private String estimatedInspectTime;
    private String supplierName;
    private String logisticsCompanyName;
    private String driverInfo;
    private String destination;
    private BigDecimal logisticsFee;
    private String comment;
    private String estimeatedDays;
    /**
     * status is a primitive int that defaults to 0; statusString is a separate field and is not
     * derived from it.
     */
    private int status;
    private String statusString;
    private String supplierAddress;
    private String supplierPhone;
    private String supplierPerson;
    private String mileage;

    /**
     * The car list reference is stored and returned as is, so a caller's later changes to that
     * list show up here; it stays null until set.
     */
    private List<CarTypes> carTypes;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public BigDecimal getBasicFee() {
        return basicFee;
    }

    public void setBasicFee(BigDecimal basicFee) {
        this.basicFee = basicFee;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Boxes the int, so the result is never null; an unset status gives 0.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. A plain int argument
     * binds to setStatus(int), while an Integer variable binds here.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getEstimeatedDays() {
        return estimeatedDays;
    }

    public void setEstimeatedDays(String estimeatedDays) {
        this.estimeatedDays = estimeatedDays;
    }

    public String getSupplierPerson() {
        return supplierPerson;
    }

    public void setSupplierPerson(String supplierPerson) {
        this.supplierPerson = supplierPerson;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public String getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(String driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getEstimatedInspectTime() {
        return estimatedInspectTime;
    }

    public void setEstimatedInspectTime(String estimatedInspectTime) {
        this.estimatedInspectTime = estimatedInspectTime;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public BigDecimal getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(BigDecimal logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getAddTime() {
        return addTime;
    }

    /**
     * Unboxing means a null argument throws NullPointerException instead of clearing the time.
     */
    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(Long confirmDate) {
        this.confirmDate = confirmDate;
    }

    /**
     * These primitive overloads accept int or long values without boxing; Java picks them for
     * primitive arguments and the boxed versions for wrapper arguments.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setConfirmDate(long confirmDate) {
        this.confirmDate = confirmDate;
    }

    public List<CarTypes> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<CarTypes> carTypes) {
        this.carTypes = carTypes;
    }

}
