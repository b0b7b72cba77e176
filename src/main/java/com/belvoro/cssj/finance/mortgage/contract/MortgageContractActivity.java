/*
 * Screen that lists 库融 contracts in two tabs, 未签署 and 已签署. It reuses MortgageActivity's
 * activity_tab_list layout but adds no toolbar action. Its views are filled in by
 * MortgageContractActivity_ViewBinding when bind runs.
 */
package com.belvoro.cssj.finance.mortgage.contract;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.mortgage.contract.flags.MortgageContractCompletedFragment;
import com.belvoro.cssj.finance.mortgage.contract.flags.MortgageContractFragment;

public class MortgageContractActivity extends BaseActivity {
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        // bind has already run at this point, so toolbar is set; moving this call above bind would
        // throw.
        toolbar.setTitleContent("库融合同");
        initBackClickListener(toolbar);
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MortgageContractFragment(), "未签署");
        adapter.addFragment(new MortgageContractCompletedFragment(), "已签署");
        // A limit of 1 keeps the one neighbouring page, which with two tabs already covers both.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
