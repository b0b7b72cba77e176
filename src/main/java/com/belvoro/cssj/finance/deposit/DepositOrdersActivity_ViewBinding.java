/*
 * Fills the toolbar, pager and tab fields of a DepositOrdersActivity from its layout by id, and
 * sets all three back to null in unBind. The ids are the same ones IntentionActivity_ViewBinding
 * uses for the shared layout.
 */
package com.belvoro.cssj.finance.deposit;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class DepositOrdersActivity_ViewBinding implements UnBinder<DepositOrdersActivity> {
	@Override
	public void unBind(DepositOrdersActivity target) {
		target.toolbar = null;
		target.viewPager = null;
		target.tabLayout = null;
	}

	public DepositOrdersActivity_ViewBinding(DepositOrdersActivity target, View source) {
		target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
		target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
		target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
	}
}
