/*
 * Holds the id and name of a dealer chosen for an outbound request. It implements Serializable, so
 * any added field must be Serializable or transient.
 */
package com.belvoro.cssj.personal.model;

import java.io.Serializable;

/**
 * 出库选择的车商
 */
public class ChoiceDealerEntity implements Serializable {

    private int id;      //车商ID
    private String name; //车商名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
