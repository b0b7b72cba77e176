/*
 * Holds one row of the contract list as plain fields with getters and setters and no logic.
 * Several states come as a numeric code plus display text stored separately, so nothing here keeps
 * the two in step.
 */
package com.belvoro.cssj.finance.model;

import java.util.List;

/**
 * 合同中心列表项。carTypes 为该合同下的车型名称。
 */
public class ContractInfo {
    private int id;
    /**
     * A string identifier kept apart from the numeric id.
     */
    private String contractId;        //合同编号
    private String orderNumber;       //订单号
    private String carName;           //车型
    private String dealerName;        //经销商
    private String outName;
    /**
     * Primitive long, so an unset date reads as 0 rather than null.
     */
    private long addDate;             //添加时间
    /**
     * A raw code; its values are not defined in this class.
     */
    private int status;               //合同状态
    /**
     * Set independently of status; changing the code does not update this text.
     */
    private String statusString;      //合同状态
    private int userAStatus;          //甲方状态
    private String userAStatusString; //甲方状态
    /**
     * Unlike the other party's status, this one has no matching text field.
     */
    private int userBStatus;          //乙方状态
    /**
     * The list is stored by reference as passed and may be null.
     */
    private List<String> carTypes;    //车型名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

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

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getOutName() {
        return outName;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public int getUserAStatus() {
        return userAStatus;
    }

    public void setUserAStatus(int userAStatus) {
        this.userAStatus = userAStatus;
    }

    public String getUserAStatusString() {
        return userAStatusString;
    }

    public void setUserAStatusString(String userAStatusString) {
        this.userAStatusString = userAStatusString;
    }

    public int getUserBStatus() {
        return userBStatus;
    }

    public void setUserBStatus(int userBStatus) {
        this.userBStatus = userBStatus;
    }

    public List<String> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<String> carTypes) {
        this.carTypes = carTypes;
    }
}
