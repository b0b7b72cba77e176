/*
 * First step of password recovery: sends a verification code to the entered phone and checks the
 * code the user types. sendCode posts the code request and starts a 60-second countdown tied to
 * the send view and phone field. next verifies phone and code with the server and, on success,
 * opens ForgotPassword2Activity with both values. When request 661 comes back with result 771,
 * this screen routes on to login. Both requests are signed by params from the phone and code
 * fields set just before.
 */
package com.belvoro.cssj.forgot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.app.PhoneUtils;
import com.raltedor.utils.secret.MD5Utils;
import com.raltedor.utils.secret.SHAUtil;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.R;
import com.belvoro.cssj.api.Interface_v2;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.helper.CheckInputBiz;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.BarUtils;
import com.belvoro.cssj.common.utils.CallBiz;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.ParamsSort;
import com.belvoro.cssj.helper.LoginInputListener;
import com.belvoro.cssj.utils.TimeCount;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity {


    RelativeLayout topRL;
    TextView title;
    EditText phoneEt;
    EditText codeEt;
    TextView sendCodeBtn;
    Button nextBtn;
    /**
     * 60,000 ms in total, ticked every SECOND (1,000 ms), which gives 60 one-second ticks.
     */
    private final static int COUNT = 60 * 1000;        //计时
    private final static int SECOND = 1000;            //间隔时间
    private Interface_v2 service;
    private TimeCount time;
    private String phone;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initBar();
        ViewUtils.setText(title, getString(R.string.login_findout));
        service = retrofit.createService(Interface_v2.class);
        // The countdown is built once here and restarted by each valid sendCode.
        time = new TimeCount(COUNT, SECOND, sendCodeBtn, phoneEt);
        phoneEt.addTextChangedListener(addListener());
        codeEt.addTextChangedListener(addListener());
    }

    private void initBar() {
        BarUtils.setStatusBarAlpha(this, 0);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, statusBarHeight + 30, 0, 0);
        topRL.setLayoutParams(params);
    }

    private LoginInputListener addListener() {
        // The argument order differs from ForgotPassword2Activity's listener: the code field, then
        // the next button, then the send view.
        return new LoginInputListener(this, phoneEt, codeEt, nextBtn, sendCodeBtn);
    }

    public void back() {
        finish();
    }

    public void call() {
        CallBiz.callService(this, getString(R.string.service_call));
    }

    public void sendCode() {
        phone = ViewUtils.getViewValue(phoneEt);
        if (CheckInputBiz.checkPhone(this, phone)) {
            // The countdown starts as soon as the request is issued, not when it succeeds.
            postVerifyCode();
            time.start();
        } else {
            // An invalid number clears the field instead of sending.
            phoneEt.setText("");
        }
    }

    public void next() {
        // The phone is read again here, so the number verified is whatever the field holds now,
        // which may differ from the one the code was sent to.
        phone = ViewUtils.getViewValue(phoneEt);
        code = ViewUtils.getViewValue(codeEt);
        if (CheckInputBiz.checkPhone(this, phone) && CheckInputBiz.checkVerifyCode(this, code)) {
            matchVerifyCode();
        }
    }

    private void postVerifyCode() {
        addSubscription(HttpHelper
                .Builder
                .builder(service.sendCode(params(false)))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, entity.getData());
                    }
                })
                .toSubscribe());
    }

    private void matchVerifyCode() {
        addSubscription(HttpHelper
                .Builder
                .builder(service.verifyPhone(params(true)))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        RouterManager
                                .getInstance()
                                .build("/app/ForgotPassword2Activity")
                                .withString("phone", phone)
                                .withString("code", code)
                                .navigation(context, 661);
                    }
                })
                .toSubscribe());
    }

    private Map<String, String> params(boolean isMatch) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("deviceNumber", PhoneUtils.getDeviceInfo());
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // identifyingCode is added only for verification; the send request carries only phone,
        // device number and timestamp before signing.
        if (isMatch) {
            params.put("identifyingCode", code);
        }
        // The signature input is the joined params plus a fixed suffix, hashed by MD5Utils.decode
        // and then SHA-1. sign is put last, so it is not part of its own input, and it stays null
        // if hashing throws.
        String md5String = ParamsSort.createLinkString(params) + "YOUR_SIGN_SECRET";
        md5String = MD5Utils.decode(md5String);
        String sign = null;
        try {
            sign = SHAUtil.encBySha1(md5String);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("sign", sign);
        return ParamsUtils.checkParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 661 is the request used to open ForgotPassword2Activity, and 771
        // is the result that triggers the hand-off to login.
        if (requestCode == 661 && resultCode == 771) {
            RouterManager
                    .getInstance()
                    .build("/app/LoginActivity")
                    .withResult()
                    .navigation(context, 771);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by sendCode before teardown, so it does not keep running
        // against the views of a destroyed screen.
        time.cancel();
        super.onDestroy();
    }
}
