/*
 * Shows the exhibition-financing order list as two swipeable tabs, each backed by its own
 * fragment, under a toolbar whose right-hand text opens the issue screen. The layout must be set
 * and ButterKnife.bind called before toolbar, viewPager or tabLayout are used, because the binder
 * fills those fields. The pager gets its adapter before tabLayout.setupWithViewPager runs, because
 * TabLayout builds its tabs from the pager's current adapter.
 */
package com.belvoro.cssj.finance.exhibition;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.exhibition.flags.ExhibitionCompletedFragment;
import com.belvoro.cssj.finance.exhibition.flags.ExhibitionFragment;

public class ExhibitionActivity extends BaseActivity {

    /**
     * Filled by the binder from the activity layout, and set back to null by unBind.
     */
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        toolbar.setTitleContent("展融订单");
        initBackClickListener(toolbar);
        toolbar.setRightText("申请");

        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 右上角点击
     */
    public void addPress() {
        // Runs when the toolbar's right-hand text is tapped, through the click listener the
        // binding installs, and opens the issue screen by its route path.
        RouterManager.getInstance()
                .build("/finance/IssueExhibitionActivity")
                .navigation(this);
    }

    /**
     * 初始化Viewpage
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExhibitionFragment(), "处理中");
        adapter.addFragment(new ExhibitionCompletedFragment(), "已完成");
        // With a limit of 1 and only two pages, the neighbouring page is always kept, so both
        // fragments stay alive once created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
