/*
 * Looks up the five bottom tab layouts by id inside the given view and stores them in
 * Home_MainActivity's package-private fields. unBind clears them again. onCreate uses these fields
 * right after ButterKnife.bind, so they must be set before then.
 */
package com.belvoro.cssj.home;

import android.view.View;
import android.widget.LinearLayout;

import com.raltedor.butterknife.core.internal.UnBinder;

public class Home_MainActivity_ViewBinding implements UnBinder<Home_MainActivity> {

    public Home_MainActivity_ViewBinding(Home_MainActivity target, View view) {
        target.homeLL = (LinearLayout) view.findViewById(R.id.bottom_home);
        target.sourceLL = (LinearLayout) view.findViewById(R.id.bottom_source);
        target.findLL = (LinearLayout) view.findViewById(R.id.bottom_find);
        target.moneyLL = (LinearLayout) view.findViewById(R.id.bottom_money);
        target.clientLL = (LinearLayout) view.findViewById(R.id.bottom_client);
    }

    @Override
    public void unBind(Home_MainActivity target) {
        target.homeLL = null;
        target.sourceLL = null;
        target.findLL = null;
        target.moneyLL = null;
        target.clientLL = null;
    }
}
