/*
 * Plain holder for one selectable list entry's display text; the no-arg constructor leaves text
 * null until setText is called.
 */
package com.belvoro.cssj.common.model;

/**
 * 区域选择的列表项
 */
public class ItemEntity {

    private String text;

    public ItemEntity() {
    }

    public ItemEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
