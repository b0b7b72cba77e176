/*
 * Shows a screen of three swipeable tabs, each holding one logistics list fragment, under a titled
 * toolbar. onCreate inflates the layout, fills the view fields, sets the toolbar, builds the pager
 * adapter and then links the tab strip to the pager.
 */
package com.belvoro.cssj.finance.advances.transport;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.advances.transport.flags.LogisticsConfirmFragment;
import com.belvoro.cssj.finance.advances.transport.flags.LogisticsConfirmedFragment;
import com.belvoro.cssj.finance.advances.transport.flags.LogisticsUnPassCashFragment;

public class AdvancesLogisticsActivity extends BaseActivity {
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // This comes after setContentView so the views it looks up already exist in the inflated
        // layout.
        ButterKnife.bind(this);

        toolbar.setTitleContent("垫资物流");
        initBackClickListener(toolbar);

        setupViewPager();
        // This must follow setupViewPager, because the tab strip builds its tabs from the titles
        // of the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new LogisticsConfirmFragment(), "待确认");
        adapter.addFragment(new LogisticsUnPassCashFragment(), "未通过");
        adapter.addFragment(new LogisticsConfirmedFragment(), "已确认");

        // With three pages, a limit of 2 keeps every page alive once it is built, so switching
        // tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
