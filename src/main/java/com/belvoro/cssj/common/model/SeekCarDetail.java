/*
 * Extends SeekCarItem with detail fields: the list of dealers that quoted, an expiry description,
 * area and configuration text.
 */
package com.belvoro.cssj.common.model;

import java.io.Serializable;
import java.util.List;

public class SeekCarDetail extends SeekCarItem implements Serializable{
    private List<QuotePerson> dealerList;

    private String expiryTimeDescription;
    private String area;
    private String carConfiguration;
    public String getExpiryTimeDescription() {
        return expiryTimeDescription;
    }

    public void setExpiryTimeDescription(String expiryTimeDescription) {
        this.expiryTimeDescription = expiryTimeDescription;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCarConfiguration() {
        return carConfiguration;
    }

    public void setCarConfiguration(String carConfiguration) {
        this.carConfiguration = carConfiguration;
    }
    public List<QuotePerson> getDealerList() {
        return dealerList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getDealerList. The field stays null until this is called.
     */
    public void setDealerList(List<QuotePerson> dealerList) {
        this.dealerList = dealerList;
    }
}
