package com.raltedor.utils.net;

/**
 * 网络类型
 */
public enum NetType {
    // 有网，类型不限
    AUTO,
    WIFI,
    // 移动数据
    MOBILE,
    // 没有网络
    NONE
}
