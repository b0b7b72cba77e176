/*
 * Shows exhibition vehicle inspections in three swipeable tabs, each a separate fragment, grouped
 * by confirmation state. onCreate sets the shared tab-list layout, binds the views, then sets up
 * the toolbar title and back handling and fills the pager. Unlike the order list, it sets no
 * right-hand toolbar text. It installs no click handler of its own.
 */
package com.belvoro.cssj.finance.exhibition.checkout;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.adapter.ViewPageAdapter;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.exhibition.checkout.flags.ExhibitionCOVConfirmFragment;
import com.belvoro.cssj.finance.exhibition.checkout.flags.ExhibitionCOVConfirmedFragment;
import com.belvoro.cssj.finance.exhibition.checkout.flags.ExhibitionCOVUnPassCashFragment;

public class ExhibitionCOVActivity extends BaseActivity {

    CommonToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        toolbar.setTitleContent("展融验车");
        initBackClickListener(toolbar);

        setupViewPager();
        // The adapter must already be set here, because the tabs are built from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化Viewpage
     */
    private void setupViewPager() {
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExhibitionCOVConfirmFragment(), "待确认");
        adapter.addFragment(new ExhibitionCOVUnPassCashFragment(), "未通过");
        adapter.addFragment(new ExhibitionCOVConfirmedFragment(), "已确认");
        // Three pages need a limit of 2 so that from either end tab the other two stay loaded. For
        // example, on the first tab both page 2 and page 3 are kept, so switching never rebuilds a
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
