/*
 * Holds a user's profile: phone, token, dealer and company ids, display data, status and type
 * codes, and authentication and permission flags. The getters for the Integer fields dealerId,
 * status, category, type and dealerCompanyId turn null into 0. The two Boolean permission flags,
 * by contrast, pass null straight through.
 */
package com.belvoro.cssj.common.model;

public class UserInfo {

    private String phone; // 手机号

    private String token;

    /**
     * Stored boxed so it may be null, but getDealerId reports null as 0, so code that needs to
     * know whether the id was ever set cannot learn it from the getter.
     */
    private Integer dealerId;

    private String name; // 昵称

    private String person; // 用户人称

    private Integer status;

    private String portrait; // 头像(用户头像)

    private String remark; // 备注

    private Integer category; // 是否为金融经理 1金融经理

    private Integer type; //身份

    /**
     * The three authentication flags are primitive and default to false, unlike the boxed Boolean
     * flags below.
     */
    private boolean realNameAuthentication; //是否已实名认证

    private boolean seniorAuthentication; //是否已高级认证

    private boolean supplementData; //是否已补充认证消息

    private String qrCodePic; // 二维码

    private Integer dealerCompanyId;

    private String uuid;

    private boolean isShowIcon;

    /**
     * Boxed and given no default in its getter, so getInvestmentJoin returns null until set.
     * Testing that result in an if or assigning it to a boolean then throws NullPointerException.
     */
    private Boolean investmentJoin; //是否允许经销商申请加入投融车通

    /**
     * Behaves like investmentJoin: it is null until set, and unboxing that null throws.
     */
    private Boolean juridicalPersonLoan; //是否允许经销商申请申请法人贷款

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    /**
     * Returns 0 for null, and status, category, type and dealerCompanyId use the same mapping, so
     * 0 is also what an unset value looks like.
     */
    public Integer getDealerId() {
        return dealerId == null ? 0 : dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQrCodePic() {
        return qrCodePic;
    }

    public void setQrCodePic(String qrCodePic) {
        this.qrCodePic = qrCodePic;
    }

    public Integer getCategory() {
        return category == null ? 0 : category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(boolean realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public boolean isSeniorAuthentication() {
        return seniorAuthentication;
    }

    public void setSeniorAuthentication(boolean seniorAuthentication) {
        this.seniorAuthentication = seniorAuthentication;
    }

    public boolean isSupplementData() {
        return supplementData;
    }

    public void setSupplementData(boolean supplementData) {
        this.supplementData = supplementData;
    }

    public Integer getDealerCompanyId() {
        return dealerCompanyId == null ? 0 : dealerCompanyId;
    }

    public void setDealerCompanyId(Integer dealerCompanyId) {
        this.dealerCompanyId = dealerCompanyId;
    }

    public Boolean getInvestmentJoin() {
        return investmentJoin;
    }

    public Boolean getJuridicalPersonLoan() {
        return juridicalPersonLoan;
    }

    public void setJuridicalPersonLoan(Boolean juridicalPersonLoan) {
        this.juridicalPersonLoan = juridicalPersonLoan;
    }

    public void setInvestmentJoin(Boolean investmentJoin) {
        this.investmentJoin = investmentJoin;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * By the JavaBeans naming rule the pair isShowIcon and setShowIcon exposes a property named
     * showIcon, not isShowIcon.
     */
    public boolean isShowIcon() {
        return isShowIcon;
    }

    public void setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
    }
}
