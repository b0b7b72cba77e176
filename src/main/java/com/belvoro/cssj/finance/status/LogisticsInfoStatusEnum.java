/*
 * Logistics statuses with the same codes 0 to 3 and the same labels as the inspection statuses;
 * only the first constant is named differently.
 */
package com.belvoro.cssj.finance.status;

public enum LogisticsInfoStatusEnum implements BaseEnum<LogisticsInfoStatusEnum, Integer> {
    UN_HANDLED(0, "未处理"),
    SUMMITTED(1, "待确认"),
    CONFIRM_FAILED(2, "未通过"),
    CONFIRM_APPROVED(3, "已确认");

    private final String description;
    private final Integer value;

    LogisticsInfoStatusEnum(Integer value, String description) {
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
