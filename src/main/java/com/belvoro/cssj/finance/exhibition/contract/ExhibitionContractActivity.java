/*
 * Shows two list fragments in a ViewPager linked to a TabLayout, under a toolbar titled and wired
 * for back navigation. Each tab takes its label from the title passed to the pager adapter.
 */
package com.belvoro.cssj.finance.exhibition.contract;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.exhibition.contract.flags.ExhibitionContractCompletedFragment;
import com.belvoro.cssj.finance.exhibition.contract.flags.ExhibitionContractFragment;

/**
 * 展融合同
 */
public class ExhibitionContractActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Fills toolbar, viewPager and tabLayout through the generated binding, so it must come
        // before any use of them.
        ButterKnife.bind(this);
        toolbar.setTitleContent("展融合同");
        initBackClickListener(toolbar);

        setupViewPager();
        // The adapter is set first so the tabs are built from its pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExhibitionContractFragment(), "未签署");
        adapter.addFragment(new ExhibitionContractCompletedFragment(), "已签署");
        // With a limit of 1 and only two pages, the page not shown stays alive instead of being
        // recreated on each switch.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
