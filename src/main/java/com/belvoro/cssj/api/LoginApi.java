/*
 * Contract for opening the login screen from any given Context.
 */
package com.belvoro.cssj.api;

import android.content.Context;

import com.raltedor.arouter.core.listener.Call;

/**
 * 登陆界面跳转
 */
public interface LoginApi extends Call {
    void jump2Login(Context context);
}
