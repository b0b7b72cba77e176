/*
 * Settings screen that toggles push notifications, shows and clears cached files, routes to
 * password reset, help, about and a customer-service call, and logs out. ButterKnife.bind fills
 * the three view fields and ties each tappable row to one of the public methods. Push state lives
 * in isOpen, loaded from the isPushOpen preference at startup. A toggle asks the push agent to
 * enable or disable, and only the success callback flips isOpen and messages the handler, whose
 * showSwitch updates the icon, saves the preference and shows a toast. The cache label comes from
 * calcFileSize, which runs at startup and after a full clear.
 */
package com.belvoro.cssj.personal.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.Cons;
import com.raltedor.utils.file.FileUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.LoginBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.utils.umeng.UmengUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.umeng.message.IUmengCallback;

import java.io.File;

public class SettingActivity extends BaseActivity {
    CommonToolbar toolbar;
    TextView cacheSize;
    ImageView pushSwitch;
    /**
     * Defaults to true, matching the preference default read in onCreate.
     */
    private boolean isOpen = true;
    // Push callbacks may arrive off the main thread; update the UI via the handler
    private Handler handler = new Handler(message -> {
            // The message content, including the 81 sent by the push callbacks, is ignored; any
            // message triggers showSwitch.
            showSwitch();
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before toolbar is used, since the view fields are only assigned by the
        // binding.
        ButterKnife.bind(this);
        toolbar.setTitleContent("设置");
        initBackClickListener(toolbar);
        isOpen = PreferencesUtils.getBoolean(this, "isPushOpen", true);
        // With the stored value true, the icon is left as the layout inflates it; only the closed
        // state needs an explicit image.
        if (!isOpen) {
            pushSwitch.setImageResource(R.drawable.push_close);
        }
        calcFileSize();
    }

    /**
     * Reads isOpen after a callback has already set it, so it both reflects and persists the new
     * state. It runs only after success, so a failed toggle leaves the stored preference
     * unchanged.
     */
    private void showSwitch() {
        if (isOpen) {
            pushSwitch.setImageResource(R.drawable.push_open);
            PreferencesUtils.putBoolean(context, "isPushOpen", true);
            ToastUtils.show(context, "开启推送成功");
        } else {
            pushSwitch.setImageResource(R.drawable.push_close);
            PreferencesUtils.putBoolean(context, "isPushOpen", false);
            ToastUtils.show(context, "关闭推送成功");
        }
    }

    private void calcFileSize() {
        // Sums the sizes of the image, crash and download directories and the saved APK path.
        long fileSize = FileUtils.getFileSize(new File(Cons.IMAGES_DIR)) +
                FileUtils.getFileSize(new File(Cons.CRASH_DIR)) +
                FileUtils.getFileSize(new File(Cons.DOWNLOAD_DIR)) +
                FileUtils.getFileSize(new File(Cons.SAVE_APK_PATH));
        // A total of zero shows an empty label rather than a formatted zero size.
        if (fileSize == 0) {
            ViewUtils.setText(cacheSize, "");
        } else {
            ViewUtils.setText(cacheSize, FileUtils.formatFileSize(fileSize));
        }
    }

    public void pushSwitch() {
        // Requests the opposite of the current state; isOpen itself changes only in the agent's
        // success callback.
        if (isOpen) {
            pushClose();
        } else {
            pushOpen();
        }
    }

    public void resetPWD() {
        RouterManager.getInstance().build("/personal/ResetPasswordActivity").navigation(this);
    }

    public void clearCache() {
        new MaterialDialog.Builder(this)
                .content("确定清理所有缓存？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                // All four deletes run before the check, so one failure doesn't stop the others.
                // If any returns false there is no toast, and the size label keeps its old value.
                boolean oneDel = FileUtils.deleteFile(Cons.IMAGES_DIR);
                boolean twoDel = FileUtils.deleteFile(Cons.CRASH_DIR);
                boolean threeDel = FileUtils.deleteFile(Cons.DOWNLOAD_DIR);
                boolean fourDel = FileUtils.deleteFile(Cons.SAVE_APK_PATH);
                if (oneDel && twoDel && threeDel && fourDel) {
                    ToastUtils.show(context, "清理缓存成功！");
                    calcFileSize();
                }
            }
        })
        .show();
    }

    public void callService() {
        new MaterialDialog.Builder(context)
                .title("客服电话")
                .content(R.string.call_service)
                .positiveText("呼叫")
                .negativeText(android.R.string.cancel)
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.CENTER)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.app_blue)
                .negativeColorRes(R.color.text_red)
                .onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                CallBiz.callService(context, getString(R.string.service_call));
            }
        })
                .show();
    }

    public void about() {
        RouterManager.getInstance().build("/personal/AboutActivity").navigation(context);
    }

    public void exitBtn() {
        new MaterialDialog.Builder(this)
                .content("确定退出当前用户？")
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .contentGravity(GravityEnum.START)
                .contentColorRes(android.R.color.black)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                // The phone is read before logout, so the logout event is reported with the value
                // stored at the moment of the click.
                String phone = PreferencesUtils.getString(context, "client_phone");
                UmengUtils.onLogout();
                UmengEventUtils.toLogoutClick(context, phone);
                LoginBiz.logout(context);
                LoginBiz.clearTask2Login(context);
            }
        })
                .show();
    }

    public void help() {
        RouterManager.getInstance().build("/others/HelpActivity").navigation(this);
    }

    private void pushClose() {
        BaseApplication.appInstance().mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                isOpen = false;
                handler.sendEmptyMessage(81);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failures only toast, posted through the handler; isOpen, the icon and the
                // preference stay as they were.
                handler.post(() -> ToastUtils.show(context, "关闭推送失败"));
            }
        });
    }

    private void pushOpen() {
        BaseApplication.appInstance().mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                isOpen = true;
                handler.sendEmptyMessage(81);
            }

            @Override
            public void onFailure(String s, String s1) {
                handler.post(() -> ToastUtils.show(context, "开启推送失败"));
            }
        });
    }
}
