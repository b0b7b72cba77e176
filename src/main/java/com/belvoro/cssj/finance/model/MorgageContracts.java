package com.belvoro.cssj.finance.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 合同列表的一行：type 1 为合同（由 ContractInfo 复制），type 2 为其车型（见 MorgageContractHelper）。
 */
public class MorgageContracts implements MultiItemEntity {
    private int type;
    private int id;
    private String contractId;        //合同编号
    private String orderNumber;       //订单号
    private String dealerName;        //经销商
    private String outName;
    private long addDate;             //添加时间
    private int status;               //合同状态
    private String statusString;      //合同状态
    private int userAStatus;          //甲方状态
    private String userAStatusString; //甲方状态
    private int userBStatus;          //乙方状态
    private String carName;           //车型

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
