/*
 * Base activity for screens that make HTTP requests through the shared RetrofitUtils. It collects
 * request subscriptions and shows a loading or progress dialog for the HttpLoadable and
 * FileLoadable callers. It also receives network-change callbacks while it is the screen in front.
 * onResume registers it as the application's network listener, and onDestroy releases
 * subscriptions, dialogs and that registration, in that order, before calling super. The
 * permission methods are no-op defaults, apart from showRationale, for subclasses to override.
 */
package com.belvoro.cssj.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.http.dialog.FileLoadable;
import com.raltedor.http.dialog.HttpLoadable;
import com.raltedor.http.utils.RetrofitUtils;
import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.utils.net.NetType;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.net.NetworkListener;
import com.belvoro.cssj.common.utils.umeng.UmengUtils;
import com.belvoro.cssj.common.views.CommonToolbar;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类：网络服务、请求订阅（销毁时取消）、加载/进度对话框和标题栏返回键
 */
public class BaseActivity extends AppCompatActivity implements HttpLoadable, FileLoadable, NetworkListener {

    protected Context context;
    protected RetrofitUtils retrofit = RetrofitUtils.getInstance();
    /**
     * 加载对话框，showDialogLoading之后才有值
     */
    protected MaterialDialog dialog;
    private MaterialDialog progressDialog;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here rather than at construction, so subclasses can use context only from onCreate
        // onwards.
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 当前界面接收网络变化，Http2Biz也由此找到当前界面
        if (BaseApplication.appInstance() != null) {
            BaseApplication.appInstance().setNetworkListener(this);
        }
        UmengUtils.onResumeToActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtils.onPauseToActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (compositeSubscription != null) {
            // clear unsubscribes every pending request but leaves the container usable, so
            // addSubscription still works afterwards.
            compositeSubscription.clear();
        }
        // Dismissing before super.onDestroy keeps a dialog from still being attached when the
        // window goes away.
        dismissDialogLoading();
        // The listener is cleared only if it is still this activity. The next screen's onResume
        // can run before this onDestroy, and an unconditional reset would drop that screen's
        // registration.
        if (BaseApplication.appInstance() != null && BaseApplication.appInstance().getNetworkListener() == this) {
            BaseApplication.appInstance().setNetworkListener(null);
        }
        super.onDestroy();
    }

    /**
     * 保存请求的订阅，界面销毁时统一取消。toSubscribe()未发出请求时返回null，直接忽略
     */
    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // Created lazily on the first subscription, so screens that never make a request allocate
        // nothing.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    /**
     * 标题栏左侧按钮关闭当前界面
     */
    protected void initBackClickListener(CommonToolbar toolbar) {
        toolbar.setLeftImageButtonClick(v -> finish());
    }

    @Override
    public void showDialogLoading() {
        // Built once and reused. It is indeterminate and cannot be cancelled by the user, so only
        // dismissDialogLoading closes it.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(this)
                    .content("加载中，请稍候……")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        // Skipped while the activity is finishing, because showing a dialog on a closing window
        // can fail. Also skipped when the dialog is already up, so repeated calls don't stack it.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            // 空标题先占位，setDialogTitle再填内容
            progressDialog = new MaterialDialog.Builder(this)
                    .title("")
                    .content("加载中，请稍候……")
                    .progress(false, 100, true)
                    .cancelable(false)
                    .build();
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialogLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean isKeepShowing() {
        return false;
    }

    @Override
    public void setDialogTitle(String title) {
        // Empty titles are ignored. A showing progress dialog takes priority; otherwise the title
        // goes to the loading dialog even if that one isn't showing yet.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setTitle(title);
        } else if (dialog != null) {
            dialog.setTitle(title);
        }
    }

    @Override
    public void setDialogContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Same routing as setDialogTitle: the progress dialog only while it is visible, else the
        // loading dialog if it has been built.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setContent(content);
        } else if (dialog != null) {
            dialog.setContent(content);
        }
    }

    @Override
    public void setDialogMaxProgress(int maxProgress) {
        // Affects only the progress dialog and does nothing before showProgressDialog has built
        // it.
        if (progressDialog != null) {
            progressDialog.setMaxProgress(maxProgress);
        }
    }

    @Override
    public void setDialogProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * 权限结果，由 <界面>_Permissions 回调；申请权限的界面按需重写
     */
    public void permissionGranted() {
    }

    /**
     * The default continues straight to the permission request without showing any explanation.
     */
    public void showRationale(ProceedPermission permission) {
        permission.proceed();
    }

    public void permissionDenied() {
    }

    public void neverAskAgain(PermissionSetting setting) {
    }

    @Override
    public void onConnect(NetType netType) {
    }

    /**
     * Called by the application's NetworkReceiver only while this activity is the registered
     * listener. Reconnecting does nothing by default.
     */
    @Override
    public void onDisConnect() {
        ToastUtils.show(this, "网络连接已断开，请检查网络设置");
    }
}
