/*
 * Holds one related dealer's name, brand, id, follower count and sales volume. The three numeric
 * getters return 0 in place of a missing value, while the two string getters may return null.
 */
package com.belvoro.cssj.personal.model;

/**
 * 描述：相关商家实体类.
 */
public class AboutDealer {

    /**
     * attentionSum : int         关注数
     * carBrandName : string      品牌名称
     * dealerId : int             商家id
     * dealerName : string        商家名称
     * volume : int               销量
     */

    private Integer attentionSum;
    private String carBrandName;
    private Integer dealerId;
    private String dealerName;
    private Integer volume;

    /**
     * Null becomes 0, so callers can compare or display the count without a null check; for
     * example, a response without this field reads as 0 here.
     */
    public Integer getAttentionSum() {
        return null == attentionSum ? 0 : attentionSum;
    }

    public void setAttentionSum(Integer attentionSum) {
        this.attentionSum = attentionSum;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    /**
     * A missing id also comes back as 0, which callers cannot tell apart from a stored 0.
     */
    public Integer getDealerId() {
        return null == dealerId ? 0 : dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public Integer getVolume() {
        return null == volume ? 0 : volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
