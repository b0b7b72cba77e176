/*
 * Hosts two tabs of dealer advance orders, one in progress and one finished, in a ViewPager linked
 * to a TabLayout. onCreate sets the title and back action, builds the pager with its two
 * fragments, and then connects the tabs to it.
 */
package com.belvoro.cssj.personal.salesman_orders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.salesman_orders.flags.SalesmanOrderFinishFragment;
import com.belvoro.cssj.personal.salesman_orders.flags.SalesmanOrderFragment;

public class SalesmanActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        toolbar.setTitleContent("经销商垫资");
        initBackClickListener(toolbar);

        setupViewPager();
        // Runs after setupViewPager because the tab layout takes its tabs and titles from the
        // pager's adapter, which must already be set.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 设置tab
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new SalesmanOrderFragment(), "处理中");
        adapter.addFragment(new SalesmanOrderFinishFragment(), "已完成");
        // A limit of 1 keeps one neighbouring page alive; with only two pages, both fragments stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

}
