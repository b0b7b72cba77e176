/*
 * Runs the login screen. It fills the phone field from preferences, and fills the password field
 * only when "saveLogin" was set. The button is enabled right away when both stored values are
 * present. A click validates the input, persists the remember flag and posts a signed request
 * built by loginParams. On success, saveUserInfo stores the account and either the password or ""
 * and hands off to LoginBiz. It then routes to the home screen. username, password and rememberPWD
 * carry state from the click through to the asynchronous success callback.
 */
package com.belvoro.cssj.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.app.PhoneUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.secret.MD5Utils;
import com.raltedor.utils.secret.SHAUtil;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.R;
import com.belvoro.cssj.api.Interface_v2;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.helper.CheckInputBiz;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.model.UserInfo;
import com.belvoro.cssj.common.utils.BarUtils;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.LoginBiz;
import com.belvoro.cssj.common.utils.ParamsSort;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.common.utils.umeng.UmengUtils;
import com.belvoro.cssj.helper.LoginInputListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * The generated binding in this package assigns these fields directly and nulls them on
     * unbind, so they are package-visible and hold null until ButterKnife.bind runs.
     */
    TextView loginTitle;
    EditText phoneEt;
    EditText passwordEt;
    Button login;
    CheckBox agree;

    /**
     * Captured in login() and read later by loginParams and by saveUserInfo in the success
     * callback, so they hold the values typed at the moment of the click.
     */
    private String username, password;
    /**
     * Loaded from "saveLogin" in initView and toggled by the checkbox. It is written back to
     * preferences on each login attempt, and in saveUserInfo it decides whether the real password
     * or "" is stored.
     */
    private boolean rememberPWD;

    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must precede initBar, which dereferences loginTitle and would fail on the
        // still-null field.
        ButterKnife.bind(this);
        initBar();
        // The service is kept for postLogin, which builds every login call from it.
        service = retrofit.createService(Interface_v2.class);
        initView();
    }

    private void initBar() {
        // The status bar is made fully transparent, so the layout draws beneath it and the title
        // needs its own top offset.
        BarUtils.setStatusBarAlpha(this, 0);
        int barHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is the bar height plus 30 pixels. For example, a 72 px bar gives a 102 px
        // margin, which keeps the title clear of the bar.
        barParams.setMargins(0, barHeight + 30, 0, 0);
        loginTitle.setLayoutParams(barParams);
        loginTitle.setGravity(Gravity.CENTER);
    }

    private void initView() {
        final String phone = PreferencesUtils.getString(this, "client_account");
        final String pwd = PreferencesUtils.getString(this, "client_pwd");
        // The phone is restored whatever the remember flag says, while the password below is
        // restored only when the flag is set.
        if (!TextUtils.isEmpty(phone))
            ViewUtils.setText(phoneEt, phone);
        //获取是否记住密码
        rememberPWD = PreferencesUtils.getBoolean(this, "saveLogin");
        if (rememberPWD) {
            agree.setChecked(true);
            if (!TextUtils.isEmpty(pwd))
                ViewUtils.setText(passwordEt, pwd);
        }
        // When either stored value is empty, the button keeps its layout state until
        // LoginInputListener reacts to typing.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            login.setTextColor(getResources().getColor(R.color.app_login));
            login.setEnabled(true);
        }
        // Each field gets its own listener instance, but both instances watch both fields and the
        // same button.
        phoneEt.addTextChangedListener(addListener());
        passwordEt.addTextChangedListener(addListener());
        // Only the in-memory flag changes here; the preference is written the next time login()
        // passes validation.
        agree.setOnCheckedChangeListener((buttonView, isChecked) -> rememberPWD = isChecked);
    }

    private LoginInputListener addListener() {
        return new LoginInputListener(this, phoneEt, passwordEt, login);
    }

    public void forgotPWD() {
        RouterManager.getInstance().build("/app/ForgotPasswordActivity").navigation(context);
    }

    public void register() {
        RouterManager.getInstance().build("/app/RegisterActivity").navigation(context);
    }

    public void login() {
        username = ViewUtils.getViewValue(phoneEt);
        password = ViewUtils.getViewValue(passwordEt);
        // When the check fails, nothing is persisted and no request is sent.
        if (!CheckInputBiz.checkEmptyPassword(this, username, password)) return;
        // The flag is saved before the request, so it persists even if the login then fails.
        PreferencesUtils.putBoolean(context, "saveLogin", rememberPWD);
        postLogin();
    }

    public void call() {
        CallBiz.callService(this, getString(R.string.service_call));
    }

    private void postLogin() {
        // Only onSuccessful is overridden, so a failed request is left to HttpBiz's default
        // handling and nothing is written to preferences.
        addSubscription(HttpHelper.Builder.builder(service.login(loginParams()))
                .loadable(this).callback(new HttpBiz<BaseEntity<UserInfo>>() {
                    @Override
                    public void onSuccessful(BaseEntity<UserInfo> entity) {
                        UmengUtils.onLogin(username);
                        UmengEventUtils.toLoginClick(context, username);
                        saveUserInfo(entity.getData());
                    }
                }).toSubscribe());
    }


    /**
     * Compares the typed phone with the stored "client_account". isUserChange is true whenever
     * they differ, including the first login when no account is stored yet. LoginBiz.save receives
     * that flag.
     */
    private void saveUserInfo(UserInfo info) {
        boolean isUserChange;
        // With remember off, "" is stored. On the next start initView then leaves the password
        // blank and does not enable the button.
        String storedPwd = rememberPWD ? password : "";
        if (username.equals(PreferencesUtils.getString(this, "client_account"))) {
            //用户没变，只改密码
            PreferencesUtils.putString(this, "client_pwd", storedPwd);
            isUserChange = false;
        } else {
            PreferencesUtils.putString(this, "client_account", username);
            PreferencesUtils.putString(this, "client_pwd", storedPwd);
            isUserChange = true;
        }
        //保存登录和用户信息
        LoginBiz.save(this, info, isUserChange);
        RouterManager.getInstance().build("/home/Home_MainActivity").withFinish().navigation(this);
    }

    private Map<String, String> loginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", username);
        map.put("password", password);
        // When no token has been stored, "unKnow" is sent instead.
        String deviceToken = PreferencesUtils.getString(this, "deviceToken", "unKnow");
        map.put("androidDeviceTokens", deviceToken);
        map.put("deviceNumber", PhoneUtils.getDeviceInfo());
        //当前时间的时间戳
        String timeStamp = String.valueOf(System.currentTimeMillis());
        map.put("timeStamp", timeStamp);
        //按参数排序拼接的待签名串
        String json = ParamsSort.createLinkString(map);
        //拼接密钥
        String secret = json + "YOUR_SIGN_SECRET";
        // The sign is SHA-1 applied to the MD5 result of the sorted string with the key appended.
        String md5 = MD5Utils.decode(secret);
        String sign = null;
        try {
            sign = SHAUtil.encBySha1(md5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("sign", sign);
        return ParamsUtils.checkParams(map);
    }

}
