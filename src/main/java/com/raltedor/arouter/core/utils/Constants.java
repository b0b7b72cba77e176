package com.raltedor.arouter.core.utils;

/**
 * These pieces join into generated class names, e.g.
 * "com.raltedor.arouter.apt.ARouter$$Group$$app".
 */
public class Constants {
    public static final String APT_DEFAULT = "com.raltedor.arouter.apt";
    public static final String FILE_SUFFIX_NAME = "$$Parameter";
    public static final String GROUP_FILE_PREFIX_NAME = ".ARouter$$Group$$";
}
