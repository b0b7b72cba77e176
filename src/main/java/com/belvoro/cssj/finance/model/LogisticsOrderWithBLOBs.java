/*
 * Extends LogisticsOrder with two string fields for inspection and money pictures, each with a
 * plain getter and setter and each null until set.
 */
package com.belvoro.cssj.finance.model;

public class LogisticsOrderWithBLOBs extends LogisticsOrder {
    private String inspectionPic;

    private String moneyPic;

    public String getInspectionPic() {
        return inspectionPic;
    }

    public void setInspectionPic(String inspectionPic) {
        this.inspectionPic = inspectionPic;
    }

    public String getMoneyPic() {
        return moneyPic;
    }

    public void setMoneyPic(String moneyPic) {
        this.moneyPic = moneyPic;
    }
}
