/*
 * Binds ResetPasswordActivity to its layout. The constructor looks up the toolbar and the three
 * password fields by id and stores them on the activity. It also wires the resetBtn button to the
 * activity's resetBtn() through a debouncing click listener. unBind sets the four fields back to
 * null, so the activity must not use them after unbinding.
 */
package com.belvoro.cssj.personal.reset;

import android.view.View;
import android.widget.EditText;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class ResetPasswordActivity_ViewBinding implements UnBinder<ResetPasswordActivity> {
    @Override
    public void unBind(ResetPasswordActivity target) {
        target.toolbar = null;
        target.oldPWDEt = null;
        target.newPWDEt = null;
        target.confilmPWDEt = null;
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.oldPWDEt = (EditText) source.findViewById(R.id.oldPWD);
        target.newPWDEt = (EditText) source.findViewById(R.id.newPWD);
        target.confilmPWDEt = (EditText) source.findViewById(R.id.confilmPWD);

        source.findViewById(R.id.resetBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resetBtn();
            }
        });
    }
}
