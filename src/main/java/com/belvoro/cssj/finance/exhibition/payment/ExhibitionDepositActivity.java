/*
 * Shows the list of exhibition down payments as three swipeable tabs on one ViewPager, each tab
 * backed by its own fragment. A toolbar carries the title, a back action and a right-side text
 * that opens the add screen. onCreate sets the layout, binds the views and configures the toolbar,
 * then fills the pager before linking the TabLayout to it. addCash is reached only through the
 * right-side text click wired by the view binding.
 */
package com.belvoro.cssj.finance.exhibition.payment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.exhibition.payment.flags.EDConfirmFragment;
import com.belvoro.cssj.finance.exhibition.payment.flags.EDConfirmedFragment;
import com.belvoro.cssj.finance.exhibition.payment.flags.EDUnPassCashFragment;

/**
 * <p>class note：展融首付款 </p>
 *
 */
public class ExhibitionDepositActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        toolbar.setTitleContent("展融首付款");
        initBackClickListener(toolbar);
        toolbar.setRightText("添加");

        // The pager gets its adapter first so that setupWithViewPager finds the three titled pages
        // to build tabs from.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addCash() {
        RouterManager.getInstance()
                .build("/finance/AEDepositActivity")
                .navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new EDUnPassCashFragment(), "未通过");
        adapter.addFragment(new EDConfirmFragment(), "待确认");
        adapter.addFragment(new EDConfirmedFragment(), "已确认");

        // With three pages, a limit of 2 keeps every tab's fragment alive while any one of them is
        // shown, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
