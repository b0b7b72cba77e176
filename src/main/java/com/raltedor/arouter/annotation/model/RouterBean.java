package com.raltedor.arouter.annotation.model;

/**
 * One route of a generated path table: what kind of target it is, its class, its path and group.
 */
public class RouterBean {

    public enum Type {
        // 跳转的Activity
        ACTIVITY,
        // 跨模块调用的接口实现(无参构造创建)
        CALL
    }

    private Type type;
    private Class<?> clazz;
    private String path;
    private String group;

    private RouterBean(Type type, Class<?> clazz, String path, String group) {
        this.type = type;
        this.clazz = clazz;
        this.path = path;
        this.group = group;
    }

    public static RouterBean create(Type type, Class<?> clazz, String path, String group) {
        return new RouterBean(type, clazz, path, group);
    }

    public Type getType() {
        return type;
    }

    public Class<?> getClazz() {
        return clazz;
    }
}
