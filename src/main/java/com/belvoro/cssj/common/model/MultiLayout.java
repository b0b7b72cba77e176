/*
 * Holds two distinct int constants that mark layout item kinds.
 */
package com.belvoro.cssj.common.model;

public class MultiLayout {

    public static final int TYPE_TITLE = 1;   //标题
    public static final int TYPE_LIST = 2;    //列表

}
