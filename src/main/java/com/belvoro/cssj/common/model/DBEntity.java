/*
 * Maps one row of the db_entity region table through the raltedor ORM annotations. nid is the
 * primary key, and pid links each row to its parent row's nid, so provinces, cities and districts
 * form a tree. For example, a district's pid equals its city's nid, and that city's pid equals its
 * province's nid.
 */
package com.belvoro.cssj.common.model;

import com.raltedor.orm.core.annotation.Column;
import com.raltedor.orm.core.annotation.Table;

/**
 * car.db 中的省市区表：省的 pid 为 0，市的 pid 为所属省的 nid，区县的 pid 为所属市的 nid。
 * 滚轮显示的是 toString()，即名称。
 */
@Table(name = "db_entity")
public class DBEntity {
    /**
     * isId = true marks nid as the table's primary key, so each region has a unique nid.
     */
    @Column(name = "nid", isId = true)
    private long nid;       //地区ID
    /**
     * A pid of 0 marks a top-level province, since no row is its parent.
     */
    @Column(name = "pid")
    private long pid;       //上级地区ID
    @Column(name = "name")
    private String name;    //地区名称

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns only the name, so an unset name displays as null.
        return name;
    }
}
