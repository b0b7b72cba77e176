/*
 * Lets a logged-in user change their password. resetBtn reads the three inputs and calls postReset
 * only if CheckInputBiz.checkUpdatePWD accepts them. postReset sends the old and new passwords
 * with the user's token. On success it shows the server's message, logs the user out, blanks the
 * "client_pwd" preference and calls LoginBiz.clearTask2Login. old and pwd are fields so that
 * resetParams can read what resetBtn captured.
 */
package com.belvoro.cssj.personal.reset;

import android.os.Bundle;
import android.widget.EditText;

import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.http.utils.ParamsUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.helper.CheckInputBiz;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.LoginBiz;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.api.Interface_v2;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ResetPasswordActivity extends BaseActivity {

    CommonToolbar toolbar;
    EditText oldPWDEt;
    EditText newPWDEt;
    EditText confilmPWDEt;

    private Interface_v2 service;
    private String old;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);

        toolbar.setTitleContent("修改密码");
        initBackClickListener(toolbar);

        service = retrofit.createService(Interface_v2.class);
    }


    /**
     * Invoked by the resetBtn button through ResetPasswordActivity_ViewBinding; the confirmation
     * value is only checked, never sent.
     */
    public void resetBtn() {
        old = ViewUtils.getViewValue(oldPWDEt);
        pwd = ViewUtils.getViewValue(newPWDEt);
        String confilm = ViewUtils.getViewValue(confilmPWDEt);
        if (CheckInputBiz.checkUpdatePWD(this, old, pwd, confilm)) {
            postReset();
        }
    }

    /**
     * 修改密码
     */
    private void postReset() {
        final Map<String, String> param = resetParams();
        // loadable(this) ties the request to this activity's loading display; only the success
        // case is handled here.
        addSubscription(HttpHelper.Builder.builder(service.changePwd(CommonUtils.getToken(context), param)).loadable(this).
                callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ToastUtils.show(context, (CharSequence) entity.getData());
                        LoginBiz.logout(context);
                        // Blanking the stored password after logout means the old password no
                        // longer remains in preferences.
                        PreferencesUtils.putString(context, "client_pwd", "");
                        LoginBiz.clearTask2Login(context);
                    }
                }).toSubscribe());
    }


    /**
     * Builds the request body with the keys oldPwd and newPwd from the values resetBtn stored, and
     * passes the map through ParamsUtils.checkParams before returning it.
     */
    private Map<String, String> resetParams() {
        Map<String, String> params = new HashMap<>();
        params.put("oldPwd", old);
        params.put("newPwd", pwd);
        return ParamsUtils.checkParams(params);
    }
}
