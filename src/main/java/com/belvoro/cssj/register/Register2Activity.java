/*
 * Second registration step: it gets the phone and SMS code from the extras that RegisterActivity
 * passes, shows the phone, and lets the user enter a password twice. When the input check passes,
 * it sends a signed register request. On success it shows the server's message and navigates back
 * to the first step with a result. The view fields are assigned by Register2Activity_ViewBinding,
 * and all click handling goes through the public back, call and registerBtn methods.
 */
package com.belvoro.cssj.register;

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
import com.belvoro.cssj.helper.RegisterInputListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第二步：设置密码并确认，注册成功后回到登录
 */
public class Register2Activity extends BaseActivity {

    /**
     * Set by Register2Activity_ViewBinding and cleared to null by its unBind, so they are only
     * usable between bind and unbind.
     */
    RelativeLayout topRL;
    TextView title;
    EditText phoneEt;
    EditText pwdEt;
    EditText agpwdEt;
    Button registerBtn;

    private Interface_v2 service;
    private String phone;
    private String code;
    /**
     * Stored so that registerParams can read the password after registerBtn has checked it.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // Must come before initBar and the listeners below, which dereference topRL, title and the
        // EditTexts that the binding fills.
        ButterKnife.bind(this);
        initBar();
        ViewUtils.setText(title, getString(R.string.login_register));
        service = retrofit.createService(Interface_v2.class);
        // These extras are the ones RegisterActivity.matchVerifyCode adds with withString;
        // getStringExtra gives null if this screen is opened without them.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        ViewUtils.setText(phoneEt, phone);
        // Each field gets its own RegisterInputListener, but each listener is given all three
        // EditTexts and the button, so typing in any field can update the button state.
        phoneEt.addTextChangedListener(addListener());
        pwdEt.addTextChangedListener(addListener());
        agpwdEt.addTextChangedListener(addListener());
    }

    private void initBar() {
        BarUtils.setStatusBarAlpha(this, 0);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The status bar is made fully transparent above, so the top bar is pushed down by its
        // height plus 30; for example, a status bar height of 72 gives a top margin of 102.
        params.setMargins(0, statusBarHeight + 30, 0, 0);
        topRL.setLayoutParams(params);
    }

    private RegisterInputListener addListener() {
        return new RegisterInputListener(this, phoneEt, pwdEt, agpwdEt, registerBtn);
    }

    public void back() {
        finish();
    }

    public void call() {
        CallBiz.callService(this, getString(R.string.service_call));
    }

    public void registerBtn() {
        pwd = ViewUtils.getViewValue(pwdEt);
        String agpwd = ViewUtils.getViewValue(agpwdEt);
        // The phone, verified in step one, stands in the name slot, which is only checked for
        // being non-empty.
        if (CheckInputBiz.checkRegister(this, phone, code, pwd, agpwd)) {
            register();
        }
    }

    private void register() {
        addSubscription(HttpHelper
                .Builder
                .builder(service.register(registerParams()))
                .loadable(this)
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // The toast text is the data string from the server's response, not a
                        // local resource.
                        ToastUtils.show(context, entity.getData());
                        // Request code 771 is the value RegisterActivity.onActivityResult compares
                        // with resultCode (after its own request code 661) to decide whether to go
                        // on to the login route.
                        RouterManager
                                .getInstance()
                                .build("/app/RegisterActivity")
                                .withResult()
                                .navigation(context, 771);
                    }
                })
                .toSubscribe());
    }

    /**
     * Builds the five request fields and derives sign from them. ParamsSort.createLinkString joins
     * the map, the fixed suffix is appended, and the result goes through MD5Utils.decode and then
     * SHAUtil.encBySha1. Because timeStamp is part of the signed string, every call produces a
     * different sign.
     */
    private Map<String, String> registerParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("identifyingCode", code);
        params.put("deviceNumber", PhoneUtils.getDeviceInfo());
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));

        String linkString = ParamsSort.createLinkString(params);
        String md5String = linkString + "YOUR_SIGN_SECRET";
        md5String = MD5Utils.decode(md5String);

        String sign = null;
        try {
            sign = SHAUtil.encBySha1(md5String);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sign is added only after it is computed, so it is never part of its own input string.
        params.put("sign", sign);
        return ParamsUtils.checkParams(params);
    }

}
