/*
 * Shows an instalment list screen: four fragments in a ViewPager with a TabLayout, plus a toolbar
 * right-text action that opens the apply screen through the router. FenQiActivity_ViewBinding
 * fills the view fields and calls addPress when that action is clicked.
 */
package com.belvoro.cssj.others.instalment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.instalment.flags.ConfirmFragment;
import com.belvoro.cssj.others.instalment.flags.ConfirmedFragment;
import com.belvoro.cssj.others.instalment.flags.UnKownFragment;
import com.belvoro.cssj.others.instalment.flags.UnPassCashFragment;

public class FenQiActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Binding must come before any use of toolbar, viewPager or tabLayout, because those
        // fields stay null until the binder assigns them.
        ButterKnife.bind(this);
        toolbar.setTitleContent("汽车分期");
        initBackClickListener(toolbar);
        toolbar.setRightText("+ 分期申请", R.color.text_red);
        setupViewPager();
        // Tabs are attached after setupViewPager has set the adapter, so the TabLayout builds its
        // tabs from the fragments already added, in their order.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addPress() {
        RouterManager.getInstance().build("/others/FenQiApplyActivity").navigation(FenQiActivity.this);
    }

    /**
     * 设置各个FragmentView显示
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new ConfirmFragment(), "待确认");
        adapter.addFragment(new UnPassCashFragment(), "未通过");
        adapter.addFragment(new UnKownFragment(), "缺资料");
        adapter.addFragment(new ConfirmedFragment(), "已确认");
        // With four pages, an offscreen limit of 3 keeps every page alive from any tab while the
        // user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }
}
