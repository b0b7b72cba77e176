/*
 * Shows the user's car sources as a two-tab pager, one list fragment per tab, under a toolbar with
 * a back action and a right-side publish label. The generated binding fills the view fields first.
 * Its toolbar click handlers then call the two public entry points, which write the same shared
 * static marker and open different routed screens.
 */
package com.belvoro.cssj.personal.my_carsources;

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
import com.belvoro.cssj.personal.my_carsources.frags.MyCarSoucesRemovedFragment;
import com.belvoro.cssj.personal.my_carsources.frags.MyCarSoucesSalingFragment;

/**
 * 我的车源
 */
public class MyCarSourceActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Must follow setContentView, because the binding looks up views inside the layout that
        // call inflates.
        ButterKnife.bind(this);

        toolbar.setTitleContent("我的车源");
        this.initBackClickListener(toolbar);
        toolbar.setRightText("+ 发布车源", R.color.text_red);

        setupViewPager();
        // Runs after the adapter is attached, since setupWithViewPager builds its tabs from the
        // pager's current adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void addCarSource() {
        // The shared static marker is written before navigating; addCarSource and issue write the
        // same value and differ only in the route they open.
        Constance.CURRENT_ISSUE = "issueCarSource";
        RouterManager.getInstance().build("/others/BrandsChooseActivity")
                .navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyCarSoucesSalingFragment(), "出售中");
        adapter.addFragment(new MyCarSoucesRemovedFragment(), "已下架");
        // With only two pages, a limit of 1 keeps both fragments alive at once, so switching tabs
        // never recreates either one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    public void issue() {
        Constance.CURRENT_ISSUE = "issueCarSource";
        RouterManager.getInstance().build("/others/CarCategoryChooseActivity")
                .navigation(this);
    }
}
