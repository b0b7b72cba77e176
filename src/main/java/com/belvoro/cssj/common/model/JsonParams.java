/*
 * Carries four optional filter values parsed from a request body. Every getter returns its field
 * unchanged, so an absent brand or car-type id comes back as null rather than 0, unlike the
 * defaulting Integer getters in the other listing models.
 */
package com.belvoro.cssj.common.model;

/**
 *   用于接口所需要解析的json数据
 */

public class JsonParams {
   private Integer carBrandId;
   private Integer carSpecificationId;
   private String curLocation;
   private String keywords;

    public Integer getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(Integer carBrandId) {
        this.carBrandId = carBrandId;
    }

    public Integer getCarSpecificationId() {
        return carSpecificationId;
    }

    public void setCarSpecificationId(Integer carSpecificationId) {
        this.carSpecificationId = carSpecificationId;
    }

    public String getCurLocation() {
        return curLocation;
    }

    public void setCurLocation(String curLocation) {
        this.curLocation = curLocation;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
