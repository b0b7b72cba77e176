/*
 * Adds two String picture fields, inspectionPic and moneyPic, with plain accessors on top of
 * everything LogisticsOrder holds. This class neither sets nor checks either field.
 */
package com.belvoro.cssj.others.model;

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
