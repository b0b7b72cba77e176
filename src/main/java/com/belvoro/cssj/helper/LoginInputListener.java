/*
 * Watches login-style text fields and turns the login button, and optionally a code TextView, on
 * or off as the user types. The constructor chosen decides which optional views are present: code
 * for a verification-code form, agpwd for a confirm-password form. When either is null, its checks
 * are skipped.
 */
package com.belvoro.cssj.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.utils.show.ViewUtils;
import com.belvoro.cssj.R;

public class LoginInputListener implements TextWatcher {

    private EditText phone;
    private EditText pwd;
    /**
     * Null unless the five-argument EditText constructor is used. When set, all three fields must
     * be filled before the button is enabled.
     */
    private EditText agpwd;
    private Button login;
    /**
     * Null unless the constructor taking a TextView is used, in which case it is styled along with
     * the button.
     */
    private TextView code;
    private Context context;

    public LoginInputListener(Context context,EditText phoneNum, EditText pwd, Button login) {
        this.context = context;
        this.phone = phoneNum;
        this.pwd = pwd;
        this.login = login;
    }
    public LoginInputListener(Context context, EditText phoneNum, EditText pwd, Button login, TextView code) {
        this.context = context;
        this.phone = phoneNum;
        this.pwd = pwd;
        this.login = login;
        this.code = code;
    }
    public LoginInputListener(Context context, EditText phoneNum, EditText pwd, EditText agpwd,Button login) {
        this.context = context;
        this.phone = phoneNum;
        this.pwd = pwd;
        this.agpwd = agpwd;
        this.login = login;
    }

    /**
     * Set in beforeTextChanged and read in afterTextChanged. It relies on the TextWatcher calling
     * order, where the first always precedes the second for an edit.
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
        // Only this branch enables anything, and only the else branch disables. While temp is
        // non-empty, a button already enabled stays enabled even if another field is later
        // cleared.
        if (temp.length() > 0) {
            // The code view needs just a phone number, independent of the password fields.
            if (!TextUtils.isEmpty(phoneNum)) {
                if (null != code) {
                    code.setEnabled(true);
                    code.setTextColor(context.getResources().getColor(R.color.white));
                    code.setBackgroundResource(R.drawable.stroke_white_bg);
                }
                if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
                    // Example: phone "138", pwd "a", agpwd "" leaves the button unchanged. Filling
                    // agpwd with "a" enables it.
                    if (null != agpwd){
                        if (!TextUtils.isEmpty(agpassword)){
                            login.setEnabled(true);
                            login.setTextColor(context.getResources().getColor(R.color.app_login));
                        }
                    }else {
                        login.setEnabled(true);
                        login.setTextColor(context.getResources().getColor(R.color.app_login));
                    }
                }
            }
        } else {
            if (null != code) {
                code.setEnabled(false);
                code.setTextColor(context.getResources().getColor(R.color.app_code_default));
                code.setBackgroundResource(R.drawable.stroke_default_bg);
            }
            // Both states use the same app_login text colour, so only the enabled flag differs
            // here.
            login.setEnabled(false);
            login.setTextColor(context.getResources().getColor(R.color.app_login));
        }

    }

}
