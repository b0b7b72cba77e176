/*
 * Keeps the logged-in user's profile in shared preferences and clears it again. save writes a
 * login flag plus each non-empty text field, a non-zero dealer id and every boolean and int flag
 * from UserInfo; with removeAll it first runs logout so no key from an earlier account is left.
 * logout wipes the whole store but carries a few keys across the wipe: the saved account and
 * password, the device token, the last pull time, the saveLogin flag, and a flag keyed by the
 * app's version code. clearTask2Login routes to the login screen in a fresh task.
 */
package com.belvoro.cssj.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.model.UserInfo;

/**
 * @desc 登录后业务逻辑处理类
 */

public class LoginBiz {

    /**
     * 缓存用户信息
     *
     * @param context
     * @param userInfo
     * @param removeAll
     */
    public static void save(Context context,
                            UserInfo userInfo,
                            boolean removeAll) {

        // logout runs before any write; running it after the writes would wipe the values just
        // saved.
        if (removeAll) {
            LoginBiz.logout(context);
        }
        PreferencesUtils.putBoolean(context, "isLogined", true);

        // Empty or null strings are skipped, so an older stored value for that key stays when
        // removeAll is false.
        if (!TextUtils.isEmpty(userInfo.getPortrait())) {
            PreferencesUtils.put(context, "client_header", userInfo.getPortrait());
        }

        if (!TextUtils.isEmpty(userInfo.getQrCodePic())) {
            PreferencesUtils.put(context, "qrCodePic", userInfo.getQrCodePic());
        }

        if (!TextUtils.isEmpty(userInfo.getPerson())) {
            PreferencesUtils.put(context, "client_nick", userInfo.getPerson());
        }

        if (!TextUtils.isEmpty(userInfo.getName())) {
            PreferencesUtils.put(context, "client_name", userInfo.getName());
        }

        if (!TextUtils.isEmpty(userInfo.getPhone())) {
            PreferencesUtils.put(context, "client_phone", userInfo.getPhone());
        }

        // A dealer id of 0 counts as absent and is not written.
        if (userInfo.getDealerId() != 0) {
            PreferencesUtils.put(context, "client_id", userInfo.getDealerId());
        }

        if (!TextUtils.isEmpty(userInfo.getToken())) {
            PreferencesUtils.put(context, Cons.AUTH_TOKEN, userInfo.getToken());
        }

        if (!TextUtils.isEmpty(userInfo.getUuid())) {
            PreferencesUtils.put(context, "uuid", userInfo.getUuid());
        }

        // The flags and ints below are written unconditionally, so false or 0 from UserInfo
        // overwrites any stored value.
        PreferencesUtils.putBoolean(context, "isShowIcon", userInfo.isShowIcon());
        PreferencesUtils.putBoolean(context, "investmentJoin", userInfo.getInvestmentJoin());
        PreferencesUtils.putBoolean(context, "juridicalPersonLoan", userInfo.getJuridicalPersonLoan());
        PreferencesUtils.putBoolean(context, "ealNameAuthentication", userInfo.isRealNameAuthentication());
        PreferencesUtils.putBoolean(context, "eniorAuthentication", userInfo.isSeniorAuthentication());
        PreferencesUtils.putInt(context, "userType", userInfo.getType());
        PreferencesUtils.putInt(context, "userStatus", userInfo.getStatus());
        PreferencesUtils.putInt(context, "dealerCompanyId", userInfo.getDealerCompanyId());
        PreferencesUtils.putBoolean(context, "supplementData", userInfo.isSupplementData());
        PreferencesUtils.putInt(context, "isSale", userInfo.getCategory());

    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void logout(Context context) {

        // These values are read before clearSP so they can be put back; reading them after the
        // wipe would lose them.
        boolean status = PreferencesUtils.getBoolean(context, "saveLogin");
        String account = PreferencesUtils.getString(context, "client_account");
        String pwd = PreferencesUtils.getString(context, "client_pwd");
        String token = PreferencesUtils.getString(context, "deviceToken");

        long deptData = PreferencesUtils.getLong(context, "latelyPullData");
        PreferencesUtils.clearSP(context);

        if (!TextUtils.isEmpty(account)) {
            PreferencesUtils.putString(context, "client_account", account);
        }

        if (!TextUtils.isEmpty(pwd)) {
            PreferencesUtils.putString(context, "client_pwd", pwd);
        }

        // A token equal to "unKnow" is dropped along with empty ones.
        if (!TextUtils.isEmpty(token) && !"unKnow".equals(token)) {
            PreferencesUtils.putString(context, "deviceToken", token);
        }

        // Both -1 and 0 mean no stored pull time, and neither is restored.
        if (deptData != -1 && deptData != 0) {
            PreferencesUtils.putLong(context, "latelyPullData", deptData);
        }

        if (status) {
            PreferencesUtils.putBoolean(context, "saveLogin", true);
        }

        // Writes true under a key that is the version code as text, e.g. versionCode 12 gives key
        // "12"; if the lookup throws, the key is not written and logout still finishes.
        try {
            String apkVersion = VersionUtils.getApkVersionStr(context);
            PreferencesUtils.putBoolean(context, apkVersion, true);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    public static void clearTask2Login(Context context){

        // NEW_TASK with CLEAR_TASK empties the current back stack so the login screen is the only
        // activity left; withFinish is also passed to the router.
        RouterManager.getInstance()
                .build("/app/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withFinish()
                .navigation(context);
    }


}
