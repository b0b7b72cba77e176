/*
 * Holds the user's profile, activity counters, certification flags and linked dealer company.
 * Getters treat missing data in three ways. The four counts, type and status turn null into 0, and
 * the primitive booleans default to false. The id, the strings, the company and the two Boolean
 * flags are returned as stored and may be null.
 */
package com.belvoro.cssj.personal.model;

/**
 * 描述：个人信息实体类.
 */
public class PersonalInfo {

    /**
     * id : int                    用户id
     * myAttentionCount : int      我的关注数
     * myDemandCount : int         我的求车数 用于展示“我的发布”小红点
     * myQuoteCount : int          我的报价数
     * mySourceCount : int         我的车源数
     * name : string               姓名
     * person : string             个人认证状态：-1-未提交 0-未认证 1-认证中 2-认证成功 3-认证失败
     * phone : string              手机号
     * portrait : string           头像
     * realNameAuthentication : true         是否个人实名化认证    [true-已认证 false-未认证]
     * seniorAuthentication : true           是否高级认证          [true-已认证 false-未认证]
     * type : int                  认证车商的角色类型 [1-车商老板 2-车商销售经理 3-车商销售]
     * status : int                认证车商的状态 [0-未认证    1-认证中  2-认证成功  3-认证失败]
     * supplementData : true                  是否补充资料 [true-已补充  false-未补充]
     * juridicalPersonLoan ： true                  车商是否是法人贷（不参与）  [true-是  false-否]
     * investmentJoin ： true                  车商是否是资金方或机构（不参与）  [true-是  false-否]
     */

    private CompanyDealer companyDealer;

    /**
     * Not defaulted, unlike the counts, so unboxing getId() to int when the id is absent throws.
     */
    private Integer id;

    private Integer myAttentionCount;

    private Integer myDemandCount;

    private Integer myQuoteCount;

    private Integer mySourceCount;

    private String name;

    /**
     * The certification state is kept as a string, so comparisons against the listed codes must
     * use string values such as "-1", not integers.
     */
    private String person;

    private String phone;

    private String portrait;

    /**
     * Primitive boolean: an absent value can only read as false, the not-certified meaning, so
     * missing and false cannot be told apart.
     */
    private boolean realNameAuthentication;

    private boolean seniorAuthentication;

    private Integer type;

    private Integer status;

    private boolean supplementData;

    /**
     * Boxed Boolean: both can be null when absent, and unboxing one in a condition without a check
     * throws.
     */
    private Boolean investmentJoin;
    private Boolean juridicalPersonLoan;

    public CompanyDealer getCompanyDealer() {
        return companyDealer;
    }

    public void setCompanyDealer(CompanyDealer companyDealer) {
        this.companyDealer = companyDealer;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Each count getter maps null to 0; for example, a profile without myAttentionCount reads as 0
     * followed items and does not fail on unboxing.
     */
    public Integer getMyAttentionCount() {
        return null == myAttentionCount ? 0 : myAttentionCount;
    }

    public void setMyAttentionCount(Integer myAttentionCount) {
        this.myAttentionCount = myAttentionCount;
    }

    public Integer getMyDemandCount() {
        return null == myDemandCount ? 0 : myDemandCount;
    }

    public void setMyDemandCount(Integer myDemandCount) {
        this.myDemandCount = myDemandCount;
    }

    public Integer getMyQuoteCount() {
        return null == myQuoteCount ? 0 : myQuoteCount;
    }

    public void setMyQuoteCount(Integer myQuoteCount) {
        this.myQuoteCount = myQuoteCount;
    }

    public Integer getMySourceCount() {
        return null == mySourceCount ? 0 : mySourceCount;
    }

    public void setMySourceCount(Integer mySourceCount) {
        this.mySourceCount = mySourceCount;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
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

    /**
     * A missing type reads as 0, a value outside the 1 to 3 role values listed above, so an absent
     * role is reported as a value none of the roles use.
     */
    public Integer getType() {
        return null == type ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * A missing status reads as 0, the same value the listed codes give to not certified, so
     * absent and uncertified cannot be told apart.
     */
    public Integer getStatus() {
        return null == status ? 0 : status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isSupplementData() {
        return supplementData;
    }

    public void setSupplementData(boolean supplementData) {
        this.supplementData = supplementData;
    }

    /**
     * Can return null, unlike the primitive isX accessors above.
     */
    public Boolean getInvestmentJoin() {
        return investmentJoin;
    }

    public void setInvestmentJoin(Boolean investmentJoin) {
        this.investmentJoin = investmentJoin;
    }

    public Boolean getJuridicalPersonLoan() {
        return juridicalPersonLoan;
    }

    public void setJuridicalPersonLoan(Boolean juridicalPersonLoan) {
        this.juridicalPersonLoan = juridicalPersonLoan;
    }
}
