/*
 * Logistics order screen. A ViewPager holds three fragments, TransportConfirmFragment,
 * TransportUnPassCashFragment and TransportConfirmedFragment, each with its own title, and it is
 * linked to a TabLayout. The toolbar's right text opens the IssueTransportActivity route through
 * addPress. The pager has to be set up before the tabs are linked to it.
 */
package com.belvoro.cssj.others.transport;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.transport.flags.TransportConfirmFragment;
import com.belvoro.cssj.others.transport.flags.TransportConfirmedFragment;
import com.belvoro.cssj.others.transport.flags.TransportUnPassCashFragment;

public class TransportActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("物流订单");
        initBackClickListener(toolbar);
        // Gives the toolbar its right-hand text; TransportActivity_ViewBinding sends clicks on the
        // rightTv view to addPress.
        toolbar.setRightText("+ 物流申请", R.color.text_red);
        setupViewPager();
        // The TabLayout builds its tabs from the pager's adapter, so setupViewPager must set the
        // adapter first.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addPress(){
        RouterManager
                .getInstance()
                .build("/others/IssueTransportActivity")
                .navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new TransportConfirmFragment(), "待确认");
        adapter.addFragment(new TransportUnPassCashFragment(), "未通过");
        adapter.addFragment(new TransportConfirmedFragment(), "已确认");
        // With three pages and a limit of 2, the two pages not on screen stay created from any
        // position, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
