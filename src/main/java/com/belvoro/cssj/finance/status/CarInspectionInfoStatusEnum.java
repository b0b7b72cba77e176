/*
 * Inspection statuses, each pairing an integer code from 0 to 3 with its display label; getValue
 * returns the code and getDisplayName returns the label.
 */
package com.belvoro.cssj.finance.status;

public enum CarInspectionInfoStatusEnum implements BaseEnum<CarInspectionInfoStatusEnum, Integer> {
    SAVED(0, "未处理"),
    SUMMITTED(1, "待确认"),
    CONFIRM_FAILED(2, "未通过"),
    CONFIRM_APPROVED(3, "已确认");

    private final String description;
    private final Integer value;

    CarInspectionInfoStatusEnum(Integer value, String description) {
        this.description = description;
        this.value = value;
    }

    @Override
    public String getDisplayName() {
        return description;
    }

    @Override
    public Integer getValue() {
        return value;
    }


}
