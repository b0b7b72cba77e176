/*
 * Fills the list screen's toolbar, pager and tab fields with views found by id in the given source
 * view. It also attaches a click listener to the toolbar's right text that calls addCash. unBind
 * clears only those three fields; the listener stays on the view.
 */
package com.belvoro.cssj.finance.advances.payment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesDepositActivity_ViewBinding implements UnBinder<AdvancesDepositActivity> {
	public AdvancesDepositActivity_ViewBinding(final AdvancesDepositActivity target, View source) {
		target.toolbar = source.findViewById(R.id.commonToolbar);
		target.viewPager = source.findViewById(R.id.viewPager);
		target.tabLayout = source.findViewById(R.id.tabLayout);
		View view;
		// This id must exist in the inflated layout; findViewById would return null otherwise and
		// setOnClickListener would throw.
		view = source.findViewById(R.id.rightTv);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				target.addCash();
			}
		});
	}

	@Override
	public void unBind(AdvancesDepositActivity target) {
		target.toolbar = null;
		target.viewPager = null;
		target.tabLayout = null;
	}
}
