/*
 * Carries one car purchase activity as plain fields with getters and setters: two prices, a
 * sign-up count, a state code, two time strings and a link. No method validates or derives
 * anything.
 */
package com.belvoro.cssj.others.model;

import java.math.BigDecimal;

/**
 * 秒抢车活动
 */
public class MiaoQCEntity {

    private String activityName;  //活动名称
    private String carName;       //车名
    private BigDecimal carPrice;  //指导价
    /**
     * Both carPrice and carAmount are BigDecimal, so compare them with compareTo rather than
     * equals, because equals also weighs scale.
     */
    private BigDecimal carAmount; //抢购价
    private int personNum;        //报名人数
    /**
     * The setter accepts any int, and nothing here limits state to 1, 2 or 3. An unset instance
     * reads 0, which matches none of the listed states.
     */
    private int state;            //活动状态 1:可报名 2:报名已截止，未发奖 3:已发奖
    private String endTime;       //报名截止时间
    private String auditTime;     //开奖时间
    private String linkUrl;       //活动链接

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public BigDecimal getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(BigDecimal carPrice) {
        this.carPrice = carPrice;
    }

    public BigDecimal getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(BigDecimal carAmount) {
        this.carAmount = carAmount;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
