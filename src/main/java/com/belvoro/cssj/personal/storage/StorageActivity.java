/*
 * Hosts the outbound-request list screen: a toolbar whose right-hand text opens the add form, and
 * a two-page pager (in progress, finished) with tabs linked to it. onCreate sets the layout, binds
 * the views and configures the toolbar, then fills the pager before linking the tabs.
 */
package com.belvoro.cssj.personal.storage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.storage.flags.StorageFinishFragment;
import com.belvoro.cssj.personal.storage.flags.StorageFragment;

@SuppressWarnings("unused")
public class StorageActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        // Nothing in this class assigns toolbar, viewPager or tabLayout, so this bind must follow
        // setContentView and come before every use below.
        ButterKnife.bind(this);

        toolbar.setTitleContent("出库申请");
        initBackClickListener(toolbar);
        toolbar.setRightText("添加");

        setupViewPager();
        // Tabs are built from the pager's adapter, so setupViewPager has to run first.
        tabLayout.setupWithViewPager(viewPager);
    }


    public void addPress(){
        RouterManager.getInstance().build("/personal/StorageUpdateActivity").navigation(this);
    }

    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new StorageFragment(), "处理中");
        adapter.addFragment(new StorageFinishFragment(), "已完成");
        // With only two pages, a limit of one keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }


}
