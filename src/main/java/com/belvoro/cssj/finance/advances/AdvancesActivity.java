/*
 * Shows advance orders in two swipeable tabs of fragments under a toolbar, whose right text opens
 * the request screen through the router. The companion binding class fills the view fields during
 * ButterKnife.bind, so every view access must come after that call.
 */
package com.belvoro.cssj.finance.advances;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.advances.flags.AdvanceCompletedFragment;
import com.belvoro.cssj.finance.advances.flags.AdvanceFragment;

public class AdvancesActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Must follow setContentView, since the binding looks the ids up in the inflated layout;
        // until then the fields are null.
        ButterKnife.bind(this);

        toolbar.setTitleContent("垫资订单");
        this.initBackClickListener(toolbar);
        toolbar.setRightText("申请");

        setupViewPager();
        // Runs after setupViewPager so the tabs take their titles from the adapter that is already
        // set.
        tabLayout.setupWithViewPager(viewPager);
    }

    // Bound to the toolbar's right text in AdvancesActivity_ViewBinding
    public void addPress() {
        RouterManager.getInstance().build("/finance/AdvancesRequestActivity").navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new AdvanceFragment(), "处理中");
        adapter.addFragment(new AdvanceCompletedFragment(), "已完成");
        // With only two tabs, a limit of one keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
