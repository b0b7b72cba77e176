/*
 * Holds a province, a city and a district, each as a name String paired with a long id, through
 * plain accessors with no validation and no link between the levels.
 */
package com.belvoro.cssj.common.model;

public class AddressEntity {
    private String provice;
    /**
     * The primitive long ids read 0 when never set, while the name Strings read null.
     */
    private long proviceNid;
    private String city;
    private long cityNid;
    private String district;
    private long districtNid;

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public long getProviceNid() {
        return proviceNid;
    }

    public void setProviceNid(long proviceNid) {
        this.proviceNid = proviceNid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCityNid() {
        return cityNid;
    }

    public void setCityNid(long cityNid) {
        this.cityNid = cityNid;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getDistrictNid() {
        return districtNid;
    }

    public void setDistrictNid(long districtNid) {
        this.districtNid = districtNid;
    }
}
