/*
 * Validates login, phone, verification code, password change, password reset and registration
 * input before it is submitted. Each check method tests its rules in a fixed order, shows a toast
 * for the first rule that fails and returns false, so the user sees at most one message per call;
 * true means every rule passed. isChineseByReg differs: it shows nothing and needs no context.
 */
package com.belvoro.cssj.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.raltedor.utils.show.ToastUtils;

import java.util.regex.Pattern;

public class CheckInputBiz {

    public static boolean checkEmptyPassword(Context context, String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, "请输入登录名");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请输入登录密码");
            return false;
        }
        // The length rules run only after both emptiness checks, so a null account or password
        // never reaches length().
        if (account.length() < 2) {
            ToastUtils.show(context, "手机号码不正确，请重新输入");
            return false;
        }
        if (password.length() < 2) {
            ToastUtils.show(context, "密码过短，请重新输入");
            return false;
        }
        return true;

    }


    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "手机号码为空，请重新输入！");
            return false;
        } else if (phone.length() < 6) {
            ToastUtils.show(context, "手机号码过短，请重新输入！");
            return false;
        } else if (phone.length() > 16) {
            ToastUtils.show(context, "手机号码过长，请核实！");
            return false;
        } else if (!phone.matches("^1(([345789][0-9]))[0-9]{8}$")) {
            ToastUtils.show(context, "当前号码不是手机号！");
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkVerifyCode(Context context, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(context, "验证码为空，请重新输入！");
            return false;
        }
        return true;
    }


    public static boolean checkUpdatePWD(Context context, String oldPwd, String newPwd, String confirm) {
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(context, "原始密码为空，请重新输入！");
            return false;
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, "新密码为空，请重新输入！");
            return false;
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastUtils.show(context, "密码长度为6~16位！");
            return false;
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.show(context, "确认密码为空，请重新输入！");
            return false;
        } else if (!newPwd.equals(confirm)) {
            ToastUtils.show(context, "两次密码不一致，请重新输入！");
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkResetPWD(Context context, String phone, String code, String newPwd, String confirm) {

        // A phone failure has already shown checkPhone's own toast, so this method returns without
        // a message of its own.
        if (!checkPhone(context, phone)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "验证码为空，请重新输入！");
            return false;
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, "新密码为空，请重新输入！");
            return false;
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastUtils.show(context, "密码长度为6~16位！");
            return false;
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.show(context, "确认密码为空，请重新输入！");
            return false;
        } else if (!newPwd.equals(confirm)) {
            ToastUtils.show(context, "两次密码不一致，请重新输入！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * No phone number is checked here; registration checks name, code and then the password pair,
     * in that order.
     */
    public static boolean checkRegister(Context context, String name, String code, String pwd, String confirm) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "真实姓名为空，请重新输入！");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "验证码为空，请重新输入！");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, "新密码为空，请重新输入！");
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.show(context, "密码长度为6~16位！");
            return false;
        } else if (TextUtils.isEmpty(confirm)) {
            ToastUtils.show(context, "确认密码为空，请重新输入！");
            return false;
        } else if (!pwd.equals(confirm)) {
            ToastUtils.show(context, "两次密码不一致，请重新输入！");
            return false;
        } else {
            return true;
        }
    }

    public static boolean isChineseByReg(String str) {
        if (str == null) {
            return false;
        }
        // Requires at least one character and every character in U+4E00 to U+9FBF, so an empty
        // string, mixed text or spaces return false.
        Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
        return pattern.matcher(str).matches();
    }
}
