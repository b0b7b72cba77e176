/*
 * Thin forwards to MobclickAgent for session resume and pause, page start and end, and profile
 * sign-in and sign-out.
 */
package com.belvoro.cssj.common.utils.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * @description: 默认事件
 */
public class UmengUtils {

    public static void onResumeToActivity(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPauseToActivity(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * The page name is the class of the Context passed in, so a fragment that passes its activity
     * is recorded under the activity's name; start and end calls must pass the same kind of
     * Context to match.
     */
    public static void onResumeToFragment(Context context) {
        MobclickAgent.onPageStart(context.getClass().getName());
    }

    public static void onPauseToFragment(Context context) {
        MobclickAgent.onPageEnd(context.getClass().getName());
    }

    public static void onLogin(String phone) {
        MobclickAgent.onProfileSignIn(phone);
    }

    public static void onLogout() {
        MobclickAgent.onProfileSignOff();
    }
}
