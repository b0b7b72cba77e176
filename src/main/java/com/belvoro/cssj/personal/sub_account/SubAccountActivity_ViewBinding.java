/*
 * Wires SubAccountActivity's views: it looks up the toolbar into target.toolbar and sends
 * debounced clicks on rightTv to target.addPress(). unBind clears only the toolbar reference,
 * because that is the one field this binding assigns.
 */
package com.belvoro.cssj.personal.sub_account;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

/**
 * Binds the toolbar; its right text ("+ 添加") opens the scanner that adds a sub-account.
 */
public class SubAccountActivity_ViewBinding implements UnBinder<SubAccountActivity> {

    public SubAccountActivity_ViewBinding(final SubAccountActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        // rightTv is looked up inline and never stored in a field, so unBind has nothing to clear
        // for it.
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
    }

    @Override
    public void unBind(SubAccountActivity target) {
        target.toolbar = null;
    }
}
