/*
 * Derives the user's access level from values cached in preferences and reacts when it is too low.
 * getIdentity checks login, then the two verification flags, then the account type;
 * getIdentityCall takes that level and sends the user to login or verification, or shows a hint.
 */
package com.belvoro.cssj.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.utils.Cons;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.R;

/**
 * @desc 登录令牌和用户身份等级
 */
public class CommonUtils {

    /**
     * 登录令牌（x-token），未登录时为null
     */
    public static String getToken(Context context) {
        // Read on every call with no cached copy, so any later change to the stored value is seen
        // at once.
        return PreferencesUtils.getString(context, Cons.AUTH_TOKEN);
    }

    /**
     * 身份等级，由登录和认证时缓存的信息得出：
     * 0 未登录；1 未实名认证；2 已实名、未企业认证；3 已企业认证；4 子账户；
     * 5 商家主账户；6 已补充认证资料的商家主账户（可使用金融业务）
     */
    public static int getIdentity(Context context) {
        // Checks run in order and stop at the first gap, so a missing token gives 0 even if the
        // verification flags are still stored.
        if (TextUtils.isEmpty(getToken(context))) {
            return 0;
        }
        if (!PreferencesUtils.getBoolean(context, "ealNameAuthentication")) {
            return 1;
        }
        if (!PreferencesUtils.getBoolean(context, "eniorAuthentication")) {
            return 2;
        }
        // Example: userType 1 with supplementData true gives 6, userType 2 gives 4, and any other
        // value gives 3.
        switch (PreferencesUtils.getInt(context, "userType")) {
            case 1:
                return PreferencesUtils.getBoolean(context, "supplementData") ? 6 : 5;
            case 2:
                return 4;
            default:
                return 3;
        }
    }

    /**
     * 身份不够时的提示：未登录去登录，未认证去认证，子账户无此权限
     *
     * @param identity getIdentity的结果
     */
    public static void getIdentityCall(Context context, int identity) {
        // Levels 3 and 5 both get the prompt to add verification data; 6 and any unknown value do
        // nothing.
        switch (identity) {
            case 0:
                ToastUtils.show(context, "请先登录");
                RouterManager.getInstance().build("/app/LoginActivity").navigation(context);
                break;
            case 1:
                toAuthentication(context, "您还未实名认证，请先完成实名认证");
                break;
            case 2:
                toAuthentication(context, "您还未企业认证，请先完成企业认证");
                break;
            case 4:
                ToastUtils.show(context, "子账户暂无此权限");
                break;
            case 3:
            case 5:
                toAuthentication(context, "请先补充认证资料，审核通过后即可使用");
                break;
            default:
                break;
        }
    }

    private static void toAuthentication(Context context, String content) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(content)
                .positiveText("去认证")
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
                    // Only the positive button opens the verification page; cancel and other
                    // actions fall through.
                    if (which == DialogAction.POSITIVE) {
                        RouterManager.getInstance().build("/personal/AuthenticationActivity").navigation(context);
                    }
                })
                .show();
    }
}
