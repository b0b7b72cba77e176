/*
 * Bundles one exhibition submission: a list of mortgage car lines, a free-text remark, and two
 * BigDecimal totals for exhibition money and purchase money.
 */
package com.belvoro.cssj.finance.model;

import java.math.BigDecimal;
import java.util.List;

public class ExhibitionRequest {
    private List<MortgageCarTypes> carTypes;
    private String exhibitionRemake;
    /**
     * Both totals are stored as supplied; nothing here sums them from carTypes, so the caller must
     * keep them in step with the list.
     */
    private BigDecimal exhibitionSumMoney;
    private BigDecimal purchaseSumMoney;

    public List<MortgageCarTypes> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<MortgageCarTypes> carTypes) {
        this.carTypes = carTypes;
    }

    public String getExhibitionRemake() {
        return exhibitionRemake;
    }

    public void setExhibitionRemake(String exhibitionRemake) {
        this.exhibitionRemake = exhibitionRemake;
    }

    public BigDecimal getExhibitionSumMoney() {
        return exhibitionSumMoney;
    }

    public void setExhibitionSumMoney(BigDecimal exhibitionSumMoney) {
        this.exhibitionSumMoney = exhibitionSumMoney;
    }

    public BigDecimal getPurchaseSumMoney() {
        return purchaseSumMoney;
    }

    public void setPurchaseSumMoney(BigDecimal purchaseSumMoney) {
        this.purchaseSumMoney = purchaseSumMoney;
    }
}
