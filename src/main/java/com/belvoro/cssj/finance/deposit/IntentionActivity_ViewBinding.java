/*
 * Fills the toolbar, pager and tab fields of an IntentionActivity from the shared tab-list layout
 * by id. unBind sets all three to null, so the activity no longer refers to these views.
 */
package com.belvoro.cssj.finance.deposit;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class IntentionActivity_ViewBinding implements UnBinder<IntentionActivity> {
	@Override
	public void unBind(IntentionActivity target) {
		target.toolbar = null;
		target.viewPager = null;
		target.tabLayout = null;
	}

	public IntentionActivity_ViewBinding(IntentionActivity target, View source) {
		target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
		target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
		target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
	}
}
