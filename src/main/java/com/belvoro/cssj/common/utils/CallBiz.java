/*
 * Phone and notice helpers: callService opens the dialer with a number filled in, and zsjm shows a
 * centered dialog with an OK button and, optionally, a second button.
 */
package com.belvoro.cssj.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.R;

/**
 * @desc 拨打电话和提示
 */
public class CallBiz {

    /**
     * 打开拨号界面并填好号码，由用户确认拨打
     */
    public static void callService(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "暂无联系电话");
            return;
        }
        // ACTION_DIAL only opens the dialer, so no call permission is needed; the number is
        // trimmed so spaces around it are dropped.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "无法打开拨号界面");
        }
    }

    /**
     * 招商加盟的提示
     */
    public static void zsjm(Context context, String content) {
        // Passing null text means only the OK button is shown.
        zsjm(context, content, null, null);
    }

    /**
     * 招商加盟的提示，text 不为空时另带一个按钮，点击后执行 callback
     */
    public static void zsjm(Context context, String content, String text, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title("招商加盟")
                .content(content)
                .positiveText(android.R.string.ok)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red);
        // The callback is attached only together with the second button, so it is ignored when
        // text is null.
        if (text != null) {
            builder.negativeText(text).onNegative(callback);
        }
        builder.show();
    }
}
