/*
 * Shows intention trades as two swipeable tabs, buyer applications first and seller confirmations
 * second, using the same tab-list layout as DepositOrdersActivity. onCreate binds the views, fills
 * the pager through setupViewPager and only then attaches the tab strip to the pager.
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
import com.belvoro.cssj.finance.deposit.flags.BuyerIntentionFragment;
import com.belvoro.cssj.finance.deposit.flags.SalerIntentionFragment;

public class IntentionActivity extends BaseActivity {

    CommonToolbar toolbar;

    ViewPager viewPager;
    TabLayout  tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("意向交易");
        initBackClickListener(toolbar);
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);

    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new BuyerIntentionFragment(), "买家意向申请");
        adapter.addFragment(new SalerIntentionFragment(), "卖家确认买家");
        // A limit of 2 keeps pages up to two positions away alive, so both fragments stay in
        // memory.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

}
