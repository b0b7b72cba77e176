/*
 * Hosts the user's quotes in two tabs, quotes still in progress and expired quotes. Each tab is
 * its own fragment in a ViewPager, and the TabLayout takes its tab titles from that pager.
 */
package com.belvoro.cssj.personal.my_quote;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.my_quote.frags.FailuredFragment;
import com.belvoro.cssj.personal.my_quote.frags.QuotingFragment;

/**
 * 我的报价
 */

public class MyQuoteActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Fills toolbar, viewPager and tabLayout from the inflated layout, so it has to follow
        // setContentView and precede every use of those fields.
        ButterKnife.bind(this);
        toolbar.setTitleContent("我的报价");
        initBackClickListener(toolbar);
        setupViewPager();
        // Comes after setupViewPager so the tabs are built from the adapter's two titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new QuotingFragment(), "报价中");
        adapter.addFragment(new FailuredFragment(), "已失效");
        // A limit of 1 keeps one page alive on each side, so with only two pages neither fragment
        // is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

}
