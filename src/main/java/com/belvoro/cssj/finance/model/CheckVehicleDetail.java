/*
 * Holds the detail of one vehicle inspection as plain fields with getters and setters, covering
 * the submitted record and its review.
 */
package com.belvoro.cssj.finance.model;

/**
 * 验车详情。pic 为逗号分隔的图片地址。
 */
public class CheckVehicleDetail {
    private String vin;           //车架号
    private String remark;        //备注
    private String confirmRemark; //审核备注
    /**
     * Stored as one string; splitting it into separate addresses is left to the caller.
     */
    private String pic;           //验车图片
    /**
     * Both times are boxed Longs, so either can be null when not set.
     */
    private Long addTime;         //添加时间
    private Long confirmDate;     //审核时间

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConfirmRemark() {
        return confirmRemark;
    }

    public void setConfirmRemark(String confirmRemark) {
        this.confirmRemark = confirmRemark;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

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
