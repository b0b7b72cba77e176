package com.belvoro.cssj.others.model;

import java.math.BigDecimal;

/**
 * 指导价查询结果的车型
 */
public class PriceCarSource {

    private int id;                      //车型ID
    private String name;                 //车型名称
    private BigDecimal price;            //指导价
    private Integer carSpecificationId;  //车型类别ID
    private String carSpecificationName; //车型类别
    private int carBrandId;              //品牌ID
    private String carBrandName;         //品牌
    private int carSubBrandId;           //子品牌ID
    private String carSubBrandName;      //子品牌
    private int carSeriesId;             //车系ID
    private String carSeriesName;        //车系
    private Integer sourceType;          //车源类型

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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getCarSpecificationId() {
        return carSpecificationId;
    }

    public void setCarSpecificationId(Integer carSpecificationId) {
        this.carSpecificationId = carSpecificationId;
    }

    public String getCarSpecificationName() {
        return carSpecificationName;
    }

    public void setCarSpecificationName(String carSpecificationName) {
        this.carSpecificationName = carSpecificationName;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public int getCarSubBrandId() {
        return carSubBrandId;
    }

    public void setCarSubBrandId(int carSubBrandId) {
        this.carSubBrandId = carSubBrandId;
    }

    public String getCarSubBrandName() {
        return carSubBrandName;
    }

    public void setCarSubBrandName(String carSubBrandName) {
        this.carSubBrandName = carSubBrandName;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
