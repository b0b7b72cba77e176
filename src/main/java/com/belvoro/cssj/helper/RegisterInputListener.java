/*
 * Enables the register button once the phone, password and, when present, confirm-password fields
 * are all non-empty, and disables it when the watched text is empty. The rules match the button
 * part of LoginInputListener, without the code view.
 */
package com.belvoro.cssj.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.R;

public class RegisterInputListener implements TextWatcher {
    private EditText phone;
    private EditText pwd;
    private Button login;
    private Context context;
    /**
     * May be null. The checks then need only phone and password.
     */
    private EditText agpwd;

    public RegisterInputListener(Context context, EditText phoneNum, EditText pwd, EditText agpwd, Button login) {
        this.context = context;
        this.phone = phoneNum;
        this.pwd = pwd;
        this.agpwd = agpwd;
        this.login = login;
    }

    /**
     * Captured in beforeTextChanged, so afterTextChanged can test its length.
     */
    private CharSequence temp;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phoneNum = ViewUtils.getViewValue(phone);
        String password = ViewUtils.getViewValue(pwd);
        String agpassword = ViewUtils.getViewValue(agpwd);
        // A non-empty temp can only enable the button; it is disabled solely in the else branch.
        if (temp.length() > 0) {
            if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
                if (null != agpwd){
                    // Example: "138", "a", "a" enables it. Leaving the confirmation empty keeps
                    // the current state.
                    if (!TextUtils.isEmpty(agpassword)){
                        login.setEnabled(true);
                        login.setTextColor(context.getResources().getColor(R.color.app_login));
                    }
                }else {
                    login.setEnabled(true);
                    login.setTextColor(context.getResources().getColor(R.color.app_login));
                }
            }
        } else {
            login.setEnabled(false);
            login.setTextColor(context.getResources().getColor(R.color.app_login));
        }

    }

}
