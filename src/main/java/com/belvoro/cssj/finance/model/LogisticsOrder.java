package com.belvoro.cssj.finance.model;

/**
 * 物流订单。只作 LogisticsOrderWithBLOBs 的父类，没有调用方读取它自己的字段。
 */
public class LogisticsOrder {
}
