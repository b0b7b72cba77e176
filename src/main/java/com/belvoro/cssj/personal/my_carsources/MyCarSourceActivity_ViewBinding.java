/*
 * Connects the car-source list screen to its layout by copying the toolbar, pager and tab strip
 * into the activity's package-visible fields. It also routes clicks on two toolbar items to
 * addCarSource and issue. unBind clears only those three view fields and leaves both click
 * listeners on their views.
 */
package com.belvoro.cssj.personal.my_carsources;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class MyCarSourceActivity_ViewBinding implements UnBinder<MyCarSourceActivity> {

    public MyCarSourceActivity_ViewBinding(final MyCarSourceActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
        // The layout must contain rightImg and rightTv; for a missing id findViewById returns null
        // and this call throws NullPointerException.
        source.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCarSource();
            }
        });
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issue();
            }
        });
    }

    @Override
    public void unBind(MyCarSourceActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
