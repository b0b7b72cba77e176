/*
 * Screen that lists 库融 orders in two tabs, 处理中 and 已完成, each a fragment in a ViewPager that the
 * TabLayout mirrors. ButterKnife.bind fills the view fields through MortgageActivity_ViewBinding.
 * That binding also routes taps on the toolbar's right text to addPress, which opens the issue
 * screen.
 */
package com.belvoro.cssj.finance.mortgage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.mortgage.flags.MortgageConfirmFragment;
import com.belvoro.cssj.finance.mortgage.flags.MortgageConfirmedFragment;

public class MortgageActivity extends BaseActivity {
    /**
     * These fields are package-private so MortgageActivity_ViewBinding can assign them; they are
     * null before bind and after unBind.
     */
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bind, because the binding looks up views in this layout. bind must in
        // turn run before the toolbar calls below, or toolbar is still null.
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);
        toolbar.setTitleContent("库融订单");
        initBackClickListener(toolbar);
        toolbar.setRightText("+ 库融申请",R.color.text_red);
        setupViewPager();
        // Runs after setAdapter so that the tabs take their titles from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    // Bound to R.id.rightTv in MortgageActivity_ViewBinding
    public void addPress(){
        RouterManager.getInstance().build("/finance/IssueMortgageActivity").navigation(this);

    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MortgageConfirmFragment(), "处理中");
        adapter.addFragment(new MortgageConfirmedFragment(), "已完成");
        // With two pages, a limit of 2 keeps both fragments alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

    }
}
