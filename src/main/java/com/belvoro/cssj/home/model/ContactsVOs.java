/*
 * Holds one contact's name and phone number.
 */
package com.belvoro.cssj.home.model;

/**
 * 车商联系人，列表对话框显示的是 toString()
 */
public class ContactsVOs {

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

    /**
     * Joins name and phone with four spaces; a field that was never set prints as the text null.
     */
    @Override
    public String toString() {
        return person + "    " + phone;
    }
}
