/*
 * Static fields read and written by different screens; each is a single process-wide value, and
 * nothing here resets them.
 */
package com.belvoro.cssj.common.utils;

/**
 * @desc 界面之间共享的状态
 */
public class Constance {

    /**
     * 当前的发布流程，选车页选完车型后据此跳转：
     * "issueCarSource" 发布车源，"issueFindCar" 发布寻车，"requestAdvance" 申请垫资等
     */
    public static String CURRENT_ISSUE = "";

    /**
     * 是否有未读消息
     */
    public static boolean HAS_NEWMSG = false;

    /**
     * 回到首页时切换到车源、寻车、金融页
     */
    public static boolean JUMP_SOURCE = false;
    public static boolean JUMP_FIND = false;
    public static boolean JUMP_ADVACNE = false;

}
