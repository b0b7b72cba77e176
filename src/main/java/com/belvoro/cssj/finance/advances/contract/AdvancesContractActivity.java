/*
 * Hosts two contract list fragments as tabs under a toolbar with a title and back handling.
 * onCreate inflates the layout and binds the views. It then fills the ViewPager in setupViewPager,
 * and only after that links the TabLayout, whose tabs come from the pager's adapter.
 */
package com.belvoro.cssj.finance.advances.contract;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.advances.contract.flags.AdvancesContractCompletedFragment;
import com.belvoro.cssj.finance.advances.contract.flags.AdvancesContractFragment;

public class AdvancesContractActivity extends BaseActivity {

    // bound in AdvancesContractActivity_ViewBinding
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must come before any use of the fields.
        ButterKnife.bind(this);
        toolbar.setTitleContent("垫资合同");
        initBackClickListener(toolbar);
        setupViewPager();
        // The pager already has its adapter here, so the tabs take the titles given to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(){
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new AdvancesContractFragment(), "未签署");
        adapter.addFragment(new AdvancesContractCompletedFragment(), "已签署");
        // A limit of 1 keeps the neighbouring page alive, so with two tabs both fragments stay
        // created while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
