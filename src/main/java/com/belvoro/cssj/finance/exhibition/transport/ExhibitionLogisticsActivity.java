/*
 * Shows logistics records in three swipeable tabs: pending confirmation, not passed and confirmed,
 * each backed by its own fragment. onCreate binds the views, sets up the toolbar and back button,
 * then fills the pager before linking the tab strip to it.
 */
package com.belvoro.cssj.finance.exhibition.transport;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.exhibition.transport.flags.ELConfirmFragment;
import com.belvoro.cssj.finance.exhibition.transport.flags.ELConfirmedFragment;
import com.belvoro.cssj.finance.exhibition.transport.flags.ELUnPassCashFragment;

/**
 * 展融物流
 */

public class ExhibitionLogisticsActivity extends BaseActivity{

	CommonToolbar toolbar;
	ViewPager viewPager;
	TabLayout tabLayout;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_list);
		// Binding fills toolbar, viewPager and tabLayout, so it has to run before any of them is
		// touched below.
		ButterKnife.bind(this);
		toolbar.setTitleContent("展融物流");
		initBackClickListener(toolbar);
		setupViewPager();
		// This runs after setupViewPager because the tabs are built from the titles the adapter
		// already holds.
		tabLayout.setupWithViewPager(viewPager);
	}

	private void setupViewPager(){
		ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
		adapter.addFragment(new ELConfirmFragment(),"待确认");
		adapter.addFragment(new ELUnPassCashFragment(),"未通过");
		adapter.addFragment(new ELConfirmedFragment(),"已确认");
		// With three pages, a limit of 2 keeps every fragment alive while swiping between tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
	}
}
