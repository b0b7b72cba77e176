/*
 * Connects RegisterActivity's six view fields to their layout ids and sends debounced clicks on
 * backBtn, callTv, sendCode and nextBtn to back(), call(), sendCode() and next(). unBind sets the
 * six fields back to null but leaves the listeners attached.
 */
package com.belvoro.cssj.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.R;

public class RegisterActivity_ViewBinding implements UnBinder<RegisterActivity> {

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        target.topRL = (RelativeLayout)source.findViewById(R.id.topRL);
        target.title = (TextView)source.findViewById(R.id.title);
        target.phoneEt = (EditText)source.findViewById(R.id.register_phone);
        target.codeEt = (EditText)source.findViewById(R.id.register_code);
        // This TextView serves both as target.sendCodeBtn, which TimeCount disables and relabels
        // during the countdown, and as the click target for sendCode below. While it is disabled,
        // its clicks do not reach sendCode.
        target.sendCodeBtn = (TextView)source.findViewById(R.id.sendCode);
        target.nextBtn = (Button)source.findViewById(R.id.nextBtn);

        View view;
        view = source.findViewById(R.id.backBtn);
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

        view = source.findViewById(R.id.sendCode);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });

        // nextBtn is both a field, which LoginInputListener receives, and the click target for
        // next().
        view = source.findViewById(R.id.nextBtn);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unBind(RegisterActivity target) {
        target.topRL = null;
        target.title = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.sendCodeBtn = null;
        target.nextBtn = null;
    }
}
