/*
 * Row of a series list that mixes group titles and series entries; getItemType returns the stored
 * type, which a multi-type list adapter uses to pick each row's layout. id is boxed and may be
 * null.
 */
package com.belvoro.cssj.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 车系列表项：type 1 为分组标题，type 2 为车系（见 SeriesDatasFilter）
 */
public class SeriesFilter implements MultiItemEntity {

    private int type;
    private Integer id;
    private String name;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
