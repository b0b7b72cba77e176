/*
 * Holds one sub-account: a dealer id, a person's name, a phone number and a portrait string.
 * SubAccountActivity passes getId to its delete request and, after a delete succeeds, matches list
 * rows on it.
 */
package com.belvoro.cssj.personal.model;

/**
 * 子账号
 */
public class SubAccount {

    private int id;          //子账号的车商ID
    private String person;   //姓名
    private String phone;    //手机号
    private String portrait; //头像

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
