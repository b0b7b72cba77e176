/*
 * Holds the company information shown on a company's home page: type, name, logo, counts, a
 * followed flag, profile, main brand and contact fields. Every method is a plain getter or setter,
 * so attention and attentionSum are not kept in step here. Flipping the flag with setAttention
 * leaves the count unchanged unless setAttentionSum is also called.
 */
package com.belvoro.cssj.personal.model;

/**
 * 公司主页的公司信息
 */
public class CompanyDetail {

    /**
     * No set of values for dealerType is listed here, and an unset type reads 0.
     */
    private int dealerType;          //车商类型
    private String dealerName;       //公司名称
    private String companyLogo;      //公司logo
    private int volume;              //成交量
    /**
     * Because this is a primitive boolean, its getter is named isAttention rather than
     * getAttention, which is the form that JavaBean property lookup expects.
     */
    private boolean attention;       //是否已关注
    private int attentionSum;        //关注量
    private String companyProfile;   //公司简介
    /**
     * Brand name and icon are separate Strings with no brand id, unlike CompanyInfo, which also
     * carries carBrandId.
     */
    private String carBrandName;     //主营品牌
    private String carBrandIcon;     //主营品牌图标
    /**
     * The contact fields are free text. Nothing here checks the phone number, web address or
     * street address for format.
     */
    private String companyTelephone; //公司电话
    private String companyHomepage;  //公司网址
    private String companyAddress;   //公司地址

    public int getDealerType() {
        return dealerType;
    }

    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public int getAttentionSum() {
        return attentionSum;
    }

    public void setAttentionSum(int attentionSum) {
        this.attentionSum = attentionSum;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarBrandIcon() {
        return carBrandIcon;
    }

    public void setCarBrandIcon(String carBrandIcon) {
        this.carBrandIcon = carBrandIcon;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getCompanyHomepage() {
        return companyHomepage;
    }

    public void setCompanyHomepage(String companyHomepage) {
        this.companyHomepage = companyHomepage;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
}
