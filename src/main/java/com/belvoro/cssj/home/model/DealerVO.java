/*
 * Plain data for one dealer, stored and returned as set. Its contacts are a nested list of
 * ContactsVOs, whose toString joins name and phone.
 */
package com.belvoro.cssj.home.model;

import java.util.List;

/**
 * 通讯录中的车商
 */
public class DealerVO {

    /**
     * id and volume are int fields, so they read 0 when never set rather than null.
     */
    private int id;                        //车商ID
    private String name;                   //车商名称
    private String provincesAndCity;       //所在省市
    private int volume;                    //成交量
    /**
     * A string reference to the logo, not image data.
     */
    private String companyLogo;            //车商logo
    /**
     * Null until set, so a caller must check it before iterating.
     */
    private List<ContactsVOs> contactsVOs; //联系人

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

    public String getProvincesAndCity() {
        return provincesAndCity;
    }

    public void setProvincesAndCity(String provincesAndCity) {
        this.provincesAndCity = provincesAndCity;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public List<ContactsVOs> getContactsVOs() {
        return contactsVOs;
    }

    public void setContactsVOs(List<ContactsVOs> contactsVOs) {
        this.contactsVOs = contactsVOs;
    }
}
