/*
 * Binds ForgotPassword2Activity's header, title, phone field, two password fields and submit
 * button, and connects debounced clicks on the back, call and submit views to back, call and
 * forgotBtn.
 */
package com.belvoro.cssj.forgot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.R;

public class ForgotPassword2Activity_ViewBinding implements UnBinder<ForgotPassword2Activity> {

    public ForgotPassword2Activity_ViewBinding(final ForgotPassword2Activity target, View source) {
        target.topRL = (RelativeLayout)source.findViewById(R.id.topRL);
        target.title = (TextView)source.findViewById(R.id.title);
        target.phoneEt = (EditText)source.findViewById(R.id.forgot_phone);
        target.pwdEt = (EditText)source.findViewById(R.id.forgot_pwd);
        target.agpwdEt = (EditText)source.findViewById(R.id.forgot_agpwd);
        // The same forgotBtn view is stored as a field, which the activity passes to
        // LoginInputListener, and it also receives the submit click below.
        target.forgotBtn = (Button)source.findViewById(R.id.forgotBtn);

        View view;
        view = source.findViewById(R.id.backBtn);
        // Each tap reaches doClick, which only forwards to the matching activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        view = source.findViewById(R.id.callTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call();
            }
        });

        view = source.findViewById(R.id.forgotBtn);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgotBtn();
            }
        });
    }

    @Override
    public void unBind(ForgotPassword2Activity target) {
        // Nulls the six view fields; the click listeners are left on their views.
        target.topRL = null;
        target.title = null;
        target.phoneEt = null;
        target.pwdEt = null;
        target.agpwdEt = null;
        target.forgotBtn = null;
    }
}
