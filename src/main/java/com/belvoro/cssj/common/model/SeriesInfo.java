/*
 * Describes a car brand or series entry by name, id and source type, together with its list of
 * CarChooseItem series.
 */
package com.belvoro.cssj.common.model;

import java.util.List;

/**
 * 车系品牌
 */
public class SeriesInfo {

    /**
     * Sets only the name, so id and sourceType stay null and read as 0, and carSeries stays null.
     */
    public SeriesInfo(String name) {
        this.name = name;
    }

    public SeriesInfo() {
    }

    private String name;

    private Integer id;

    private Integer sourceType;//来源类型

    private String sourceTypeString;

    private List<CarChooseItem> carSeries;//车系

    public Integer getSourceType() {
        // Maps null to 0, so this never returns null even though setSourceType accepts null. An
        // unset source type and 0 therefore read the same.
        return sourceType == null ? 0 : sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeString() {
        return sourceTypeString;
    }

    public void setSourceTypeString(String sourceTypeString) {
        this.sourceTypeString = sourceTypeString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CarChooseItem> getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(List<CarChooseItem> carSeries) {
        this.carSeries = carSeries;
    }

    public Integer getId() {
        // Uses the same null-to-0 mapping as getSourceType.
        return id == null ? 0 : id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
