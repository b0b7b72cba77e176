/*
 * Binder for MortgageContractActivity. The constructor assigns the toolbar, pager and tab views
 * looked up by id in source, and unBind sets them back to null.
 */
package com.belvoro.cssj.finance.mortgage.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class MortgageContractActivity_ViewBinding implements UnBinder<MortgageContractActivity> {
    @Override
    public void unBind(MortgageContractActivity target) {
        target.toolbar = null;target.viewPager = null;target.tabLayout = null;
    }

    public MortgageContractActivity_ViewBinding(final MortgageContractActivity target, View source) {
        // Unlike MortgageActivity's binder, this sets no click listener on rightTv in the shared
        // layout.
        target.toolbar = (CommonToolbar) source.findViewById( R.id.commonToolbar );target.viewPager = (ViewPager) source.findViewById( R.id.viewPager );target.tabLayout = (TabLayout) source.findViewById( R.id.tabLayout );
    }
}
