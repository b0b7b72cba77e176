/*
 * Shows the user's deposit orders as two swipeable tabs, buyer orders first and seller orders
 * second. onCreate inflates the shared tab-list layout, binds the views, builds the pager adapter
 * and then ties the tab strip to the pager. That order means the pager already holds its adapter
 * when the tabs are set up.
 */
package com.belvoro.cssj.finance.deposit;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.deposit.flags.BuyerOrderFragment;
import com.belvoro.cssj.finance.deposit.flags.SalerOrderFragment;

public class DepositOrdersActivity extends BaseActivity {

    CommonToolbar toolbar;

    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("我的订单");
        initBackClickListener(toolbar);
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);


    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new BuyerOrderFragment(), "买家订单");
        adapter.addFragment(new SalerOrderFragment(), "卖家订单");

        // Keeps one page on each side alive, so with only two pages both fragments stay in memory
        // while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
