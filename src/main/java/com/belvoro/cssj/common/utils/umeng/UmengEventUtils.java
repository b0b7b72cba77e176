/*
 * Sends analytics events through MobclickAgent, each with a map that starts from the device model.
 * Login and logout events add the given phone. Click events add the stored phone, a display name,
 * an optional param and the version code, read from preferences and PackageManager, so they
 * reflect whatever LoginBiz last saved.
 */
package com.belvoro.cssj.common.utils.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.raltedor.utils.app.PhoneUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.utils.VersionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @description: 默认事件
 */
public class UmengEventUtils {

    /**
     * Keys of the event attribute maps.
     */
    private static final String PARAMS = "params";

    private static final String NAME = "name";

    private static final String PHONE = "phone";

    private static final String PHONEMODEL = "phone_model";

    private static final String VERSION_CODE = "version_code";

    public static void appStart(Context context) {
        MobclickAgent.onEvent(context, "app_start", getInstallMap());
    }

    public static void toLoginClick(Context context, String phone) {
        HashMap<String, String> map = getInstallMap();
        map.put(PHONE, phone);
        MobclickAgent.onEvent(context, "login_ok", map);
    }

    public static void toLogoutClick(Context context, String phone) {
        HashMap<String, String> map = getInstallMap();
        map.put(PHONE, phone);
        MobclickAgent.onEvent(context, "app_exit", map);
    }


    /**
     * 计算点击事件
     */
    public static void calcClickEvent(Context mContext, String desc) {
        // Sends the same event with no params entry.
        calcClickEvent(mContext, desc, null);
    }

    /**
     * 计算点击事件 详细参数
     */
    public static void calcClickEvent(Context mContext, String desc, String param) {
        MobclickAgent.onEvent(mContext, desc, getParamsMap(mContext, param));
    }

    private static HashMap<String, String> getParamsMap(Context mContext, String param) {
        HashMap<String, String> map = getInstallMap();
        map.put(PHONE, PreferencesUtils.getString(mContext, "client_phone"));

        // Falls back to the stored nickname when the stored name is empty.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, "client_name"))) {
            map.put(NAME, PreferencesUtils.getString(mContext, "client_nick"));
        } else {
            map.put(NAME, PreferencesUtils.getString(mContext, "client_name"));
        }

        if (!TextUtils.isEmpty(param)) {
            map.put(PARAMS, param);
        }
        // If the version lookup throws, the event is still sent, just without version_code.
        try {
            map.put(VERSION_CODE, VersionUtils.getApkVersionStr(mContext));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return map;
    }


    /**
     * A fresh map for each event, so entries added by one call never leak into another.
     */
    private static HashMap<String, String> getInstallMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(PHONEMODEL, PhoneUtils.getDeviceInfo());
        return map;
    }
}
