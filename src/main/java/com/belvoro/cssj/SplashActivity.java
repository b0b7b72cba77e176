/*
 * Runs the launch screen: it hides the system bars and asks for storage permission. Once that is
 * granted, it checks an online-status flag, seeds the local database and then opens the home
 * screen. SplashActivity_Permissions drives the permission flow and calls back into
 * permissionGranted, showRationale, permissionDenied or neverAskAgain. Home navigation starts only
 * from the online-status callback, on success and on error alike, so this screen stays until that
 * request ends. Request code 666 brings the app-settings detour back to onActivityResult.
 */
package com.belvoro.cssj;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.orm.DbHelper;
import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.utils.Cons;
import com.raltedor.utils.file.FileUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.LogUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.api.Interface_v2;
import com.belvoro.cssj.common.base.BaseApplication;
import com.belvoro.cssj.common.base.PermissionActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SplashActivity extends PermissionActivity {

    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // permissionGranted uses this service, so it is created before the permission request
        // starts.
        service = retrofit.createService(Interface_v2.class);

        //权限
        permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        hideBar();
    }

    public void permissionGranted() {
        //先获取是否联网信息
        postCarDetail();
        try {
            // The bundled car.db is copied only when no file exists at the target path, so an
            // existing database is never overwritten. If opening or copying throws, initDB is
            // skipped and no daoConfig is set here.
            if (!FileUtils.isFileExist(Cons.DB_DIR + "car.db")) {
                InputStream is = getAssets().open("car.db");
                FileUtils.writeFile(Cons.DB_DIR + "car.db", is);
            }
            initDB();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取在线状态
     */
    private void postCarDetail() {
        addSubscription(HttpHelper.Builder.builder(service.get_online_status()).callback(new HttpBiz<BaseEntity<Integer>>() {
            @Override
            public void onSuccessful(BaseEntity<Integer> entity) {
                // A null payload leaves any stored isShowIcon value as it was; otherwise 1 stores
                // true and any other number, such as 0, stores false.
                if (entity.getData() != null) {
                    PreferencesUtils.putBoolean(SplashActivity.this.context, "isShowIcon", entity.getData() == 1);
                }
                initView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors still lead on to home, so a failed status check does not hold the user on
                // this screen.
                initView();
            }
        }).toSubscribe());

    }

    /**
     * 数据库配置
     */
    private void initDB() {
        // The config names the same directory and file that permissionGranted just prepared.
        // Version 1 with an empty upgrade listener means no migration runs, and each opened
        // database gets write-ahead logging.
        BaseApplication.appInstance().daoConfig = new DbHelper.DaoConfig()
                .setDbName("car.db")
                .setDbDir(new File(Cons.DB_DIR))
                .setTableCreateListener((db, table) -> LogUtils.e("onTableCreated：" + table.getName()))
                .setAllowTransaction(true)
                .setDbVersion(1)
                .setDbOpenListener(db -> db.getDatabase().enableWriteAheadLogging())
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                });
    }

    private void hideBar() {
        // 设置Activity
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The flags are applied only on API 19 and later; on older devices the bars are left as
        // they are.
        if (Build.VERSION.SDK_INT >= 19) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        UmengEventUtils.appStart(SplashActivity.this);
        // The 1500 ms delay keeps the splash visible before routing to home.
        new Handler().postDelayed(() -> RouterManager.getInstance().build("/home/Home_MainActivity").withFinish().navigation(SplashActivity.this), 1500);
    }

    public void showRationale(final ProceedPermission permission) {
        // The positive button calls proceed(), which in ProceedPermissionImpl issues the system
        // permission request again.
        new AlertDialog.Builder(this).setMessage("\u6b64\u5e94\u7528\u7a0b\u5e8f\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u7f13\u5b58\u56fe\u7247\u4e3a\u60a8\u8282\u7701\u6d41\u91cf\u3002").setPositiveButton("\u4e86\u89e3", (dialog, which) -> permission.proceed()).show();
    }

    public void permissionDenied() {
        ToastUtils.show(this, "\u6b64\u5e94\u7528\u7a0b\u5e8f\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u7f13\u5b58\u56fe\u7247\u4e3a\u60a8\u8282\u7701\u6d41\u91cf");
    }

    public void neverAskAgain(final PermissionSetting setting) {
        // The button opens the app's settings page for a result with code 666, which
        // onActivityResult watches for.
        new AlertDialog.Builder(this).setMessage("\u6b64\u5e94\u7528\u7a0b\u5e8f\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u5de5\u4f5c\uff0c\u6ca1\u6709\u8bf7\u6c42\u7684\u6743\u9650\u3002\u6253\u5f00\u5e94\u7528\u7a0b\u5e8f\u8bbe\u7f6e\u4fee\u6539\u5e94\u7528\u7a0b\u5e8f\u6743\u9650\u3002").setPositiveButton("\u53bb\u8bbe\u7f6e", (dialog, which) -> setting.setting(666)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from settings runs the whole request again: a permission granted there reaches
        // permissionGranted, and a refusal repeats the dialog flow.
        if (requestCode == 666) {
            permissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }
}
