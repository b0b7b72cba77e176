/*
 * Holds the company a user belongs to: an id, a name, two counts and a logo string, each behind a
 * plain getter and setter.
 */
package com.belvoro.cssj.personal.model;

/**
 * 个人信息中所属的公司
 */
public class CompanyDealer {

    private int id;             //公司ID
    private String name;        //公司名称
    /**
     * The id and both counts are primitive ints, so missing values read as 0, and no count above
     * 2147483647 can be held.
     */
    private int volume;         //成交量
    private int attentionSum;   //关注量
    private String companyLogo; //公司logo

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getAttentionSum() {
        return attentionSum;
    }

    public void setAttentionSum(int attentionSum) {
        this.attentionSum = attentionSum;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }
}
