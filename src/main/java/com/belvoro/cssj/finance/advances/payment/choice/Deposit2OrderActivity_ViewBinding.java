/*
 * Binds and releases the toolbar of Deposit2OrderActivity: the constructor looks up commonToolbar
 * in the source view, and unBind clears the field.
 */
package com.belvoro.cssj.finance.advances.payment.choice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class Deposit2OrderActivity_ViewBinding implements UnBinder<Deposit2OrderActivity> {

    @Override
    public void unBind(Deposit2OrderActivity target) {
        target.toolbar = null;
    }

    public Deposit2OrderActivity_ViewBinding(Deposit2OrderActivity target, View source) {
        target.toolbar = source.findViewById(R.id.commonToolbar);
    }
}
