/*
 * Shows the vehicle checks for advances as three swipeable tabs: awaiting confirmation, not passed
 * and confirmed. onCreate binds views, sets the title and back action, builds the pager, then
 * links the tab strip to it.
 */
package com.belvoro.cssj.finance.advances.checkout;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.advances.checkout.flags.CheckOutVehicleConfirmFragment;
import com.belvoro.cssj.finance.advances.checkout.flags.CheckOutVehicleConfirmedFragment;
import com.belvoro.cssj.finance.advances.checkout.flags.CheckOutVehicleUnPassCashFragment;

public class AdvancesCheckOutVehicleActivity extends BaseActivity {
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Must run before the toolbar, viewPager and tabLayout are used, because binding is what
        // fills those fields.
        ButterKnife.bind(this);

        toolbar.setTitleContent("垫资验车");
        initBackClickListener(toolbar);

        setupViewPager();
        // Runs after the adapter is set so the tabs take their titles from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new CheckOutVehicleConfirmFragment(),"待确认");
        adapter.addFragment(new CheckOutVehicleUnPassCashFragment(),"未通过");
        adapter.addFragment(new CheckOutVehicleConfirmedFragment(),"已确认");
        // With three pages, a limit of 2 keeps all three fragments alive while the user switches
        // between tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
