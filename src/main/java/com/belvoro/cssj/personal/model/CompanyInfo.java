/*
 * Holds company data for viewing and editing: dealer id and name, the main brand as both an id and
 * a name, logo, profile and contact fields. Each setter stores its argument as is, so an edit that
 * changes the brand must set carBrandId and carBrandName together, or the two will disagree.
 */
package com.belvoro.cssj.personal.model;

/**
 * 公司资料（查看与修改）
 */
public class CompanyInfo {

    /**
     * dealerId is an int that defaults to 0, while carBrandId is an Integer that can be null. A
     * missing brand can therefore be told apart from brand id 0, but a missing dealer cannot.
     */
    private int dealerId;            //车商ID
    private String dealerName;       //公司名称
    private Integer carBrandId;      //主营品牌ID
    private String carBrandName;     //主营品牌
    private String companyLogo;      //公司logo
    private String companyProfile;   //公司简介
    private String companyTelephone; //公司电话
    /**
     * Among the company models here, only this class carries an email field; CompanyDetail has
     * none.
     */
    private String companyEmail;     //公司邮箱
    private String companyHomepage;  //公司网址
    private String companyAddress;   //公司地址

    public int getDealerId() {
        return dealerId;
    }

    public void setDealerId(int dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public Integer getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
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
