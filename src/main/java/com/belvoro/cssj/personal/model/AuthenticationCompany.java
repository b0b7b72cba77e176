/*
 * Gathers the data submitted for company verification: the company name, a three-level region with
 * a text name and a numeric id at each level, a street address, a credit code, the legal person's
 * details and two picture fields. Every member is a plain getter or setter, so nothing keeps a
 * region name in step with its id. Setting city without cityNid leaves the previous id, or null,
 * in place.
 */
package com.belvoro.cssj.personal.model;

/**
 * 企业认证信息
 */
public class AuthenticationCompany {

    private String companyName;      //公司名称
    private String province;         //省
    /**
     * The region ids are Long objects, so each can be null when unset, and unboxing one to long
     * without a check throws NullPointerException.
     */
    private Long provinceNid;        //省ID
    private String city;             //市
    private Long cityNid;            //市ID
    private String county;           //区县
    private Long countyNid;          //区县ID
    private String address;          //详细地址
    /**
     * The credit code and the legal person's ID number are Strings, so leading zeros and letters
     * are kept exactly as written. No format check is made here.
     */
    private String documentId;       //统一社会信用代码
    private String legalPersonName;  //法人姓名
    private String legalPersonPhone; //法人电话
    private String legalPersonId;    //法人身份证号
    /**
     * The two picture fields are Strings. This class holds no image data itself, only whatever
     * text reference the caller sets.
     */
    private String businessLicense;  //营业执照
    private String legalPersonPic;   //法人身份证照片

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Long getProvinceNid() {
        return provinceNid;
    }

    public void setProvinceNid(Long provinceNid) {
        this.provinceNid = provinceNid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCityNid() {
        return cityNid;
    }

    public void setCityNid(Long cityNid) {
        this.cityNid = cityNid;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public Long getCountyNid() {
        return countyNid;
    }

    public void setCountyNid(Long countyNid) {
        this.countyNid = countyNid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public String getLegalPersonId() {
        return legalPersonId;
    }

    public void setLegalPersonId(String legalPersonId) {
        this.legalPersonId = legalPersonId;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getLegalPersonPic() {
        return legalPersonPic;
    }

    public void setLegalPersonPic(String legalPersonPic) {
        this.legalPersonPic = legalPersonPic;
    }
}
