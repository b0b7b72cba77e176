/*
 * Holds one notice record as boxed fields with getters and setters. All eight Integer getters (id,
 * both broadcast statuses, dealerId, carSourceId, logStatus, carDemandId and carOrderId) return 0
 * when the field is null. The String and Long getters return null instead. So an unset id and an
 * id of 0 read the same, while the time values still need a null check before unboxing.
 */
package com.belvoro.cssj.others.model;

public class NoticeInfo {

    private Integer id;
    private Integer androidBroadcastStatus;
    private Integer iosBroadcastStatus;
    private Integer dealerId;
    private String phoneNum;
    private Integer carSourceId;
    private Integer logStatus;
    private Long operationTime;
    private Long lastPushTime;
    private String pushColumnName;
    private String pushComment;
    private String pushOperator;
    private String afterOpenUrl;
    private Integer carDemandId;
    private Integer carOrderId;
    private Long createTime;

    public Integer getId() {
        // This yields 0 for an unset id, which a caller cannot tell apart from a stored 0, so the
        // result is no test of whether an id was ever set.
        return id==null?0:id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * This returns the raw Long, so assigning getOperationTime() to a long when the field is null
     * throws NullPointerException. The same holds for lastPushTime and createTime.
     */
    public Long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }

    public Long getLastPushTime() {
        return lastPushTime;
    }

    public void setLastPushTime(Long lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public String getPushColumnName() {
        return pushColumnName;
    }

    public void setPushColumnName(String pushColumnName) {
        this.pushColumnName = pushColumnName;
    }

    /**
     * afterOpenUrl is returned exactly as stored, with no check of its form.
     */
    public String getAfterOpenUrl() {
        return afterOpenUrl;
    }

    public void setAfterOpenUrl(String afterOpenUrl) {
        this.afterOpenUrl = afterOpenUrl;
    }

    /**
     * carOrderId, carSourceId and carDemandId each read 0 when unset, so code that branches on
     * which id is present has to compare against 0 rather than null.
     */
    public Integer getCarOrderId() {
        return carOrderId==null?0:carOrderId;
    }

    public void setCarOrderId(Integer carOrderId) {
        this.carOrderId = carOrderId;
    }

    public String getPushComment() {
        return pushComment;
    }

    public void setPushComment(String pushComment) {
        this.pushComment = pushComment;
    }

    public String getPushOperator() {
        return pushOperator;
    }

    public void setPushOperator(String pushOperator) {
        this.pushOperator = pushOperator;
    }

    public Integer getLogStatus() {
        return logStatus==null?0:logStatus;
    }

    public void setLogStatus(Integer logStatus) {
        this.logStatus = logStatus;
    }

    public Integer getCarSourceId() {
        return carSourceId==null?0:carSourceId;
    }

    public void setCarSourceId(Integer carSourceId) {
        this.carSourceId = carSourceId;
    }

    public Integer getDealerId() {
        return dealerId==null?0:dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Integer getCarDemandId() {
        return carDemandId==null?0:carDemandId;
    }

    public void setCarDemandId(Integer carDemandId) {
        this.carDemandId = carDemandId;
    }

    /**
     * There are two separate statuses, one per platform. Setting one leaves the other unchanged,
     * and each reads 0 until set.
     */
    public Integer getAndroidBroadcastStatus() {
        return androidBroadcastStatus==null?0:androidBroadcastStatus;
    }

    public void setAndroidBroadcastStatus(Integer androidBroadcastStatus) {
        this.androidBroadcastStatus = androidBroadcastStatus;
    }

    public Integer getIosBroadcastStatus() {
        return iosBroadcastStatus==null?0:iosBroadcastStatus;
    }

    public void setIosBroadcastStatus(Integer iosBroadcastStatus) {
        this.iosBroadcastStatus = iosBroadcastStatus;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
