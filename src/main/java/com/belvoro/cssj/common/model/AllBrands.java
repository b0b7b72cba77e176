/*
 * Holds one brand as four strings with plain getters and setters and does no conversion itself.
 * The id is a String here, unlike the Integer ids in the other option models.
 */
package com.belvoro.cssj.common.model;

/**
 * 服务器返回的品牌，BrandsBiz 将其转为 BrandsEntity
 */
public class AllBrands {

    private String id;     //品牌ID
    private String name;   //品牌名称
    private String icon;   //品牌图标
    /**
     * Stored as given. Nothing in this class derives it from the name.
     */
    private String pinyin; //拼音

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
