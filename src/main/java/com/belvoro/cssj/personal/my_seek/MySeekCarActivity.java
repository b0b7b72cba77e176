/*
 * Shows the user's own car-seeking posts in two tabs, one for active requests and one for removed
 * ones, and lets the user start a new request from the toolbar's right-hand text. onCreate binds
 * the views, sets up the toolbar, then builds the pager before linking the TabLayout to it.
 * issue() is reached through the binding class's click listener on that right-hand text.
 */
package com.belvoro.cssj.personal.my_seek;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.utils.Constance;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.my_seek.frags.MySeekRemovedFragment;
import com.belvoro.cssj.personal.my_seek.frags.MySeekSeekingFragment;

/**
 * Description : MySeekCarActivity
 */
public class MySeekCarActivity extends BaseActivity {

    /**
     * Stores the marker in the shared static Constance.CURRENT_ISSUE before navigating, so it is
     * already set when the routed category screen starts.
     */
    public void issue() {
        Constance.CURRENT_ISSUE = "issueFindCar";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity").navigation(this);
    }

    /**
     * These are package-private rather than private because the binding class in this package
     * assigns them. They stay null until ButterKnife.bind runs.
     */
    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        toolbar.setTitleContent("我的寻车");
        initBackClickListener(toolbar);
        toolbar.setRightText("+ 发布寻车", R.color.text_red);
        // The pager must have its adapter before setupWithViewPager, because the tabs are created
        // from the adapter's pages and titles.
        setupViewPager();
        tabLayout.setupWithViewPager(viewPager);   //给Tabs设置ViewPager
    }

    /**
     * 实例化ViewPager的页面
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MySeekSeekingFragment(), "寻车中");
        adapter.addFragment(new MySeekRemovedFragment(), "已下架");

        // A limit of 1 keeps the page next to the visible one alive, so with two pages both
        // fragments stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
