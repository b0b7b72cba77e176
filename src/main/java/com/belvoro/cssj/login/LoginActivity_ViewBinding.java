/*
 * Wires LoginActivity to its layout. The constructor looks up five views by id into the activity's
 * fields and routes clicks on four views to forgotPWD, register, login and call through
 * DebouncingOnClickListener subclasses. unBind nulls the same five fields.
 */
package com.belvoro.cssj.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.R;

public class LoginActivity_ViewBinding implements UnBinder<LoginActivity> {

  @Override
  public void unBind(LoginActivity target) {
    target.loginTitle = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.login = null;
    target.agree = null;
  }

  public LoginActivity_ViewBinding(final LoginActivity target, final View view) {
    target.loginTitle = (TextView) view.findViewById(R.id.loginTitle);
    target.phoneEt = (EditText) view.findViewById(R.id.login_phone);
    target.passwordEt = (EditText) view.findViewById(R.id.login_password);
    // loginBtn is looked up twice: once here for the field and once below for its click listener.
    // Both lookups return the same view.
    target.login = (Button) view.findViewById(R.id.loginBtn);
    target.agree = (CheckBox) view.findViewById(R.id.login_agree);
    view.findViewById(R.id.forgotPassword).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPWD();
      }
    });
    view.findViewById(R.id.register).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view.findViewById(R.id.loginBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view.findViewById(R.id.callTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }
}
