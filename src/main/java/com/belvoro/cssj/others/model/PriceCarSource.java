package com.belvoro.cssj.others.model;

/**
 * 指导价查询结果的车型（字段与车型相同）
 */
public class PriceCarSource extends CarTypeEntity {
}
