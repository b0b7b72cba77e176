package com.belvoro.cssj.model;

/**
 * 手机号归属地查询的返回（api.Interface_v2.getMobileAddress），目前没有地方读取其内容
 */
public class PhoneAddress {
}
