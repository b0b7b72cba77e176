/*
 * Shows deposit records split over three tabs and offers a toolbar action that opens the
 * add-deposit screen. onCreate inflates the layout and binds the toolbar, pager and tab fields
 * through ButterKnife, then sets the title and the right-hand "添加" text. It then builds the pager
 * adapter and links the tabs to it. The binding class wires that right text to addCash, which
 * routes to the add screen by its path string.
 */
package com.belvoro.cssj.finance.advances.payment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositConfirmFragment;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositConfirmedFragment;
import com.belvoro.cssj.finance.advances.payment.flags.AdvancesDepositUnPassCashFragment;

public class AdvancesDepositActivity extends BaseActivity {

    CommonToolbar toolbar;

    ViewPager viewPager;

    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);

        // Binding looks views up in the layout set just above, so it must follow setContentView;
        // until it runs, toolbar, viewPager and tabLayout are null and the calls below would
        // throw.
        ButterKnife.bind(this);

        toolbar.setTitleContent("垫资保证金");
        initBackClickListener(toolbar);

        toolbar.setRightText("添加");

        setupViewPager();
        // The tabs take their titles and count from the pager's adapter, so setupViewPager must
        // run before this line.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addCash() {
        RouterManager.getInstance().build("/finance/AddAdvancesDepositActivity").navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new AdvancesDepositUnPassCashFragment(), "未通过");
        adapter.addFragment(new AdvancesDepositConfirmFragment(), "待确认");
        adapter.addFragment(new AdvancesDepositConfirmedFragment(), "已确认");
        // A limit of 2 with three pages keeps every page within reach of the current one, so once
        // created, none of the three fragments is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }


}
