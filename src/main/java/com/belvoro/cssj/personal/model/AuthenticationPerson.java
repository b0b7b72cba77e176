/*
 * Holds personal verification data: a name, an ID number and two picture fields. Each is a String
 * that is stored and returned unchanged, with no validation.
 */
package com.belvoro.cssj.personal.model;

/**
 * 实名认证信息
 */
public class AuthenticationPerson {

    private String person;      //姓名
    private String idCard;      //身份证号
    /**
     * The picture fields hold only text, not image bytes, so any upload or loading happens outside
     * this class.
     */
    private String idCardPic;   //身份证照片
    private String workCardPic; //工牌照片

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(String idCardPic) {
        this.idCardPic = idCardPic;
    }

    public String getWorkCardPic() {
        return workCardPic;
    }

    public void setWorkCardPic(String workCardPic) {
        this.workCardPic = workCardPic;
    }
}
