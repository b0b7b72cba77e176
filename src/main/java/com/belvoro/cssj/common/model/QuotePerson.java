/*
 * Serializable contact name and phone for the person seeking a car; an empty phone passed to
 * CallBiz.callService only shows a hint.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;

/**
 * 寻车人联系方式
 */
public class QuotePerson implements Serializable {

    private String person; //联系人
    private String phone;  //联系电话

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
}
