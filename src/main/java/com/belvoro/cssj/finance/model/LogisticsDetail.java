/*
 * Carries a logistics record with supplier and carrier details, fees, times, a status code and its
 * display text. Times and status are wrapper objects, so null can be stored to mean not set. Only
 * getStatus maps null to 0 on read; getAddTime and getConfirmDate hand null back to the caller.
 * Every other accessor is a plain get or set.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;

public class LogisticsDetail {

    private String supplierName;
    private String mileage;
    private BigDecimal basicFee;
    /**
     * Times are Long objects, so null survives a round trip; callers that unbox a getter result
     * must check for null first or get NullPointerException.
     */
    private Long addTime;
    private Long confirmDate;
    private String logisticsCompanyName;
    private String driverInfo;
    private String destination;
    private String estimatedInspectTime;
    /**
     * Fees are null until set, so sums over several records must skip or default the nulls.
     */
    private BigDecimal logisticsFee;
    private String comment;
    private String estimeatedDays;
    /**
     * status may hold null internally even though getStatus never returns null.
     */
    private Integer status;
    private String statusString;
    private String supplierPhone;
    private String supplierAddress;
    private String supplierPerson;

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

    public Integer getStatus() {

        // A null status reads as 0, so a missing code and an explicit 0 look the same to callers.
        // setStatus(null) is accepted and only shows up through this fallback.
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

    /**
     * Returns the stored Long unchanged, null included, with no fallback like the one in
     * getStatus.
     */
    public Long getAddTime() {
        return addTime;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public Long getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(Long confirmDate) {
        this.confirmDate = confirmDate;
    }
}
