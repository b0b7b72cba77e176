/*
 * Runs the main screen: five bottom tabs, each backed by a fragment in R.id.content, plus a
 * mandatory-update flow started from onCreate. Tab clicks and the static Constance jump flags read
 * in onResume both go through select, which moves the highlight and calls setTabSelection.
 * setTabSelection hides every created fragment, shows or lazily adds the chosen one, records
 * CURREN_PAGE and broadcasts it over RxBus. postAppVersion asks the server for the latest version.
 * A newer one sets isMustUpload, blocking tab switching until a download succeeds, and leads
 * through the dialog to downProgress, preInstall and installApk.
 */
package com.belvoro.cssj.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpCallback;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.rxjava.bus.RxBus;
import com.raltedor.http.stream.download.DownloadFile;
import com.raltedor.photoselector.utils.UriParseUtils;
import com.raltedor.utils.Cons;
import com.raltedor.utils.file.FileUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.manager.ActivityStackManager;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.RxEntity;
import com.belvoro.cssj.common.model.Version;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.VersionUtils;
import com.belvoro.cssj.home.api.Interface_v2;
import com.belvoro.cssj.home.frags.CarSourceFragment;
import com.belvoro.cssj.home.frags.HomeFragment;
import com.belvoro.cssj.home.frags.MoneyFragment;
import com.belvoro.cssj.home.frags.PersonalFragment;
import com.belvoro.cssj.home.frags.SeekCarFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class Home_MainActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout homeLL;
    LinearLayout sourceLL;
    LinearLayout findLL;
    LinearLayout moneyLL;
    LinearLayout clientLL;

    /**
     * Index of the visible tab, 0 to 4. select ignores a tap on the tab already shown.
     */
    private int CURREN_PAGE = 0;
    private HomeFragment home;
    private CarSourceFragment source;
    private SeekCarFragment find;
    private MoneyFragment money;
    private PersonalFragment client;
    private FragmentManager fragmentManager;
    private Interface_v2 service;
    /**
     * Time of the last back press that showed the exit hint. It is compared against
     * Cons.TOAST_SHORT to detect a double press.
     */
    private long exitTime;
    /**
     * Set when the server reports a newer version. Together with isUploadOver, it gates
     * setTabSelection.
     */
    private boolean isMustUpload;
    /**
     * Set once a download response succeeds, which lifts the block on switching tabs.
     */
    private boolean isUploadOver;
    public boolean isShowIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_main);
        ButterKnife.bind(this);

        service = retrofit.createService(Interface_v2.class);

        fragmentManager = getSupportFragmentManager();
        // After recreation, the FragmentManager restores fragments by tag. Looking them up here
        // reuses them rather than adding duplicates; on first launch each is null.
        home = (HomeFragment) fragmentManager.findFragmentByTag("home");
        source = (CarSourceFragment) fragmentManager.findFragmentByTag("source");
        find = (SeekCarFragment) fragmentManager.findFragmentByTag("find");
        money = (MoneyFragment) fragmentManager.findFragmentByTag("money");
        client = (PersonalFragment) fragmentManager.findFragmentByTag("client");

        // Matches the highlight to CURREN_PAGE 0.
        homeLL.setSelected(true);
        homeLL.setOnClickListener(this);
        sourceLL.setOnClickListener(this);
        findLL.setOnClickListener(this);
        moneyLL.setOnClickListener(this);
        clientLL.setOnClickListener(this);

        // Called directly because select(0, …) would be skipped while CURREN_PAGE is already 0.
        setTabSelection(CURREN_PAGE);

        //请求版本
        postAppVersion();

        isShowIcon = PreferencesUtils.getBoolean(this, "isShowIcon");
        // When the stored flag is false, the money tab is removed from the bar, so it is reachable
        // only through a jump flag.
        if (!isShowIcon) {
            moneyLL.setVisibility(View.GONE);
        }

        //友盟
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Flags are checked in this order and cleared after use. Only the first one set acts on a
        // given resume, and it acts once.
        if (Constance.JUMP_SOURCE) {
            select(1, sourceLL);
            Constance.JUMP_SOURCE = false;
        } else if (Constance.JUMP_FIND) {
            select(2, findLL);
            Constance.JUMP_FIND = false;
        } else if (Constance.JUMP_ADVACNE) {
            select(3, moneyLL);
            Constance.JUMP_ADVACNE = false;
        }
    }

    private void setTabSelection(int index) {

        // While an update is mandatory and not yet downloaded, no transaction is started and
        // CURREN_PAGE stays as it was.
        if (isMustUpload && !isUploadOver) {
            ToastUtils.show(this, "请更新完最新版本再登录，谢谢！");
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Hiding every existing fragment first leaves only the chosen one visible after commit.
        hideFragments(ft);

        // Index 4, and any value outside 0–3, falls to default and shows the client tab. For
        // example, select(4, clientLL) sets CURREN_PAGE to 4.
        switch (index) {
            case 0:
                if (null == home) {
                    home = new HomeFragment();

                    // The tag given here is what onCreate's findFragmentByTag looks up after
                    // recreation.
                    ft.add(R.id.content, home, "home");
                } else {
                    ft.show(home);
                }
                CURREN_PAGE = 0;
                break;
            case 1:
                if (null == source) {
                    source = new CarSourceFragment();
                    ft.add(R.id.content, source, "source");
                } else {
                    ft.show(source);
                }
                CURREN_PAGE = 1;
                break;
            case 2:
                if (null == find) {
                    find = new SeekCarFragment();
                    ft.add(R.id.content, find, "find");
                } else {
                    ft.show(find);
                }
                CURREN_PAGE = 2;
                break;
            case 3:
                if (null == money) {
                    money = new MoneyFragment();
                    ft.add(R.id.content, money, "money");
                } else {
                    ft.show(money);
                }
                CURREN_PAGE = 3;
                break;
            default:
                if (null == client) {
                    client = new PersonalFragment();
                    ft.add(R.id.content, client, "client");
                } else {
                    ft.show(client);
                }
                CURREN_PAGE = 4;
        }
        //共享
        RxBus.getInstance().send(new RxEntity(CURREN_PAGE));
        // The broadcast above goes out before the commit, which FragmentTransaction applies
        // asynchronously.
        ft.commit();
    }

    private void clearSelection() {
        homeLL.setSelected(false);
        sourceLL.setSelected(false);
        findLL.setSelected(false);
        moneyLL.setSelected(false);
        clientLL.setSelected(false);
    }

    /**
     * Null checks are needed because fragments are created only when their tab is first shown.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (null != home) {
            fragmentTransaction.hide(home);
        }
        if (null != source) {
            fragmentTransaction.hide(source);
        }
        if (null != find) {
            fragmentTransaction.hide(find);
        }
        if (null != money) {
            fragmentTransaction.hide(money);
        }
        if (null != client) {
            fragmentTransaction.hide(client);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press, or one more than Cons.TOAST_SHORT ms after the last hint, only
            // shows the hint. A second press inside that window clears the isLogined preference,
            // reports the process end to analytics and finishes every activity in the stack
            // manager.
            if (System.currentTimeMillis() - exitTime > Cons.TOAST_SHORT) {
                ToastUtils.show(this, getString(R.string.index_exit));
                exitTime = System.currentTimeMillis();
            } else {
                // 置零
                PreferencesUtils.putBoolean(this, "isLogined", false);
                // 友盟
                MobclickAgent.onKillProcess(this);
                ActivityStackManager.getInstance().killAllActivity();
                finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed with no action.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Maps each bottom view id to its tab index, matching the cases in setTabSelection.
        if (view.getId() == R.id.bottom_home) {
            select(0, homeLL);
        } else if (view.getId() == R.id.bottom_source) {
            select(1, sourceLL);
        } else if (view.getId() == R.id.bottom_find) {
            select(2, findLL);
        } else if (view.getId() == R.id.bottom_money) {
            select(3, moneyLL);
        } else if (view.getId() == R.id.bottom_client) {
            select(4, clientLL);
        }
    }

    private void select(int position, LinearLayout linearLayout) {
        // Highlight changes happen only when the tab actually changes.
        if (CURREN_PAGE != position) {
            clearSelection();
            linearLayout.setSelected(true);
            setTabSelection(position);
        }
    }

    /**
     * app更新
     */
    private void postAppVersion() {
        addSubscription(HttpHelper.Builder.builder(service.version()).callback(new HttpBiz<BaseEntity<Version>>() {
            @Override
            public void onSuccessful(BaseEntity<Version> entity) {
                // compareVersion decides against the installed app whether the server version
                // requires an update. Only then does the forced-update path start.
                if (VersionUtils.compareVersion(context, entity.getData().getVersion())) {
                    isMustUpload = true;
                    showVersionDialog("发现新版本，请立即更新\n提示：如果是安卓8.0以上系统，在下载完最新版本后，会自动跳转至'安装未知应用'界面，找到'车商世家'勾选允许安装", entity.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast is shown. isMustUpload stays false, so tabs remain
                // usable.
                ToastUtils.show(context, "连接服务器失败，请稍候尝试");
            }
        }).toSubscribe());
    }

    /**
     * 版本提示
     */
    private void showVersionDialog(String str, final Version version) {
        // Touching outside does not dismiss it. Any action other than positive, including "later",
        // finishes this activity.
        new MaterialDialog.Builder(context)
                .title("版本更新提示")
                .content(str)
                .positiveText("立即更新")
                .negativeText("稍后再说")
                .titleGravity(GravityEnum.CENTER)
                .contentGravity(GravityEnum.START)
                .positiveColorRes(R.color.red)
                .negativeColorRes(R.color.black)
                .canceledOnTouchOutside(false)
                .onAny((dialog1, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        downProgress(version);
                    } else {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Set by downProgress and read again in its download callback, so both refer to the same
     * target file.
     */
    private File downloadFile;
    private String fileName;

    /**
     * 下载
     */
    private void downProgress(final Version version) {
        if (TextUtils.isEmpty(version.getUrl())) {
            ToastUtils.show(this, "更新文件不存在，请联系管理员");
            return;
        }
        if (version.getUrl().lastIndexOf(".apk") == -1) {
            ToastUtils.show(this, "更新文件不存在，请联系管理员");
            return;
        }

        // Takes the text after the last '/', so ".../app-3.apk" gives "app-3.apk". "." or ".." is
        // rejected. With no '/', the field keeps its previous value.
        int index = version.getUrl().lastIndexOf("/");
        if (index != -1) {
            fileName = version.getUrl().substring(index + 1);
            if (".".equals(fileName) || "..".equals(fileName)) {
                fileName = null;
            }
        }

        // The fallback name here is repeated at the rename in onSuccess, so both paths resolve to
        // the same file.
        downloadFile = new File(Cons.SAVE_APK_PATH, TextUtils.isEmpty(fileName) ? "car-release-2.2.5.apk" : fileName);

        // An already present file skips the download. On Android 8.0 (API 26) and later without
        // install permission, it opens settings and returns, so the user must tap update again.
        if (downloadFile.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                startInstallPermissionSettingActivity();
                return;
            }
            installApk(downloadFile.getAbsolutePath());
            return;
        }

        // The library shows a progress dialog titled "版本更新" while the APK streams.
        addSubscription(DownloadFile.Builder.download(Interface_v2.class)
                .loadable(this)
                .dialogTitle("版本更新")
                .dialogContent(getString(R.string.app_name) + "下载中，请稍候……")
                .responseService(api -> api.downloadAPK(version.getUrl()))
                .callback(new HttpCallback<Response<ResponseBody>>() {
                    @Override
                    public void onSuccess(Response<ResponseBody> t) {
                        // Set as soon as any successful response arrives, before the write below.
                        isUploadOver = true;
                        // The body is written to temp.apk and then renamed. The final name
                        // therefore appears only through the rename, and that is what
                        // downProgress's exists check later finds.
                        if (!FileUtils.writeFile(Cons.SAVE_APK_PATH + "temp.apk", t.body().byteStream())) {
                            ToastUtils.show(context, "文件存储失败，请联系管理员");
                        }
                        File file = new File(Cons.SAVE_APK_PATH, "temp.apk");
                        // The rename target is built from the same fileName as downloadFile, so
                        // installApk receives the renamed file.
                        if (file.exists() && file.renameTo(new File(Cons.SAVE_APK_PATH, TextUtils.isEmpty(fileName) ? "car-release-2.2.5.apk" : fileName))) {
                            // Without install permission, preInstall opens settings and returns
                            // false. The saved file is installed on the next update attempt.
                            if (preInstall()) {
                                installApk(downloadFile.getAbsolutePath());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removes any final-named file so a later attempt downloads again instead
                        // of installing it.
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        ToastUtils.show(context, "版本更新失败，请联系管理员");
                    }
                }).toSubscribe());
    }

    /**
     * Returns true below Android 8.0 or when installs are allowed. Otherwise it opens the settings
     * screen and returns false.
     */
    private boolean preInstall() {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                ret = true;
            } else {
                startInstallPermissionSettingActivity();
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * 请求安装未知源
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // Needed because the intent may be started from a context outside an activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 调用安装
     */
    private void installApk(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // getPackageArchiveInfo returns null for a file it cannot parse. Only an APK whose package
        // name equals this app's is passed to the installer; any other file is deleted.
        PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(filePath, 0);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            file.delete();
            ToastUtils.show(this, "更新文件不存在，请联系管理员");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = UriParseUtils.getUriForFile(Home_MainActivity.this, file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
