/*
 * Fills the three view fields of ExhibitionLogisticsActivity from the inflated layout by id, and
 * clears them again in unBind.
 */
package com.belvoro.cssj.finance.exhibition.transport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionLogisticsActivity_ViewBinding implements UnBinder<ExhibitionLogisticsActivity>{
	@Override
	public void unBind(ExhibitionLogisticsActivity target) {
		// Nulling the fields drops the activity's references to the views.
		target.toolbar = null;
		target.viewPager = null;
		target.tabLayout = null;
	}

	/**
	 * Each cast assumes the view behind that id in the layout has the matching type.
	 */
	public ExhibitionLogisticsActivity_ViewBinding(ExhibitionLogisticsActivity target, View view){
		target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
		target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
	}
}
