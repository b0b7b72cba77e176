/*
 * Connects Register2Activity's six view fields to their layout ids and sends debounced clicks on
 * backBtn, callTv and registerBtn to target.back(), call() and registerBtn(). unBind sets the same
 * six fields back to null; the click listeners stay attached to their views.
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

public class Register2Activity_ViewBinding implements UnBinder<Register2Activity> {

    public Register2Activity_ViewBinding(final Register2Activity target, View source) {
        target.topRL = (RelativeLayout)source.findViewById(R.id.topRL);
        target.title = (TextView)source.findViewById(R.id.title);
        // The phone field shows the number carried over from step one, and the input listeners in
        // the activity watch it along with the two password fields.
        target.phoneEt = (EditText)source.findViewById(R.id.register_phone);
        target.pwdEt = (EditText)source.findViewById(R.id.register_pwd);
        target.agpwdEt = (EditText)source.findViewById(R.id.register_agpwd);
        target.registerBtn = (Button)source.findViewById(R.id.registerBtn);

        // One local variable is reused for each lookup because the clickable views are not kept as
        // fields.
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

        // This is the same view already stored in target.registerBtn; the RegisterInputListener
        // instances in the activity decide when it can be pressed.
        view = source.findViewById(R.id.registerBtn);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerBtn();
            }
        });
    }

    @Override
    public void unBind(Register2Activity target) {
        target.topRL = null;
        target.title = null;
        target.phoneEt = null;
        target.pwdEt = null;
        target.agpwdEt = null;
        target.registerBtn = null;
    }
}
