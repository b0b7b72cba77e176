/*
 * Adds a demand id and a quote count to the inherited seek-car fields, and both getters turn a
 * missing value into 0. For example, a demand with no quoteSum field shows 0 quotes.
 */
package com.belvoro.cssj.personal.model;

import com.belvoro.cssj.common.model.SeekCarItem;

/**
 * 描述：相关求车实体类.
 */
public class AboutSeekCar extends SeekCarItem {

    /**
     * carDemandId : int          求车信息id
     * quoteSum : int             报价数
     */

    private Integer carDemandId;
    private Integer quoteSum;

    public Integer getCarDemandId() {
        return null == carDemandId ? 0 : carDemandId;
    }

    public void setCarDemandId(Integer carDemandId) {
        this.carDemandId = carDemandId;
    }

    public Integer getQuoteSum() {
        return null == quoteSum ? 0 : quoteSum;
    }

    public void setQuoteSum(Integer quoteSum) {
        this.quoteSum = quoteSum;
    }
}
