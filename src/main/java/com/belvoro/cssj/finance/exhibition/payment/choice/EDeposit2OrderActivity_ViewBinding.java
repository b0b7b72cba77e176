/*
 * Fills and clears EDeposit2OrderActivity's only bound view: the constructor finds the toolbar by
 * its id in the source view, and unBind sets it back to null.
 */
package com.belvoro.cssj.finance.exhibition.payment.choice;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class EDeposit2OrderActivity_ViewBinding implements UnBinder<EDeposit2OrderActivity> {
    public EDeposit2OrderActivity_ViewBinding(EDeposit2OrderActivity target, android.view.View source) {
        target.toolbar = source.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(EDeposit2OrderActivity target) {
        target.toolbar = null;
    }
}
