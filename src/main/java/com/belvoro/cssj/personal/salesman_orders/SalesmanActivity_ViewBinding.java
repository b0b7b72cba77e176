/*
 * Assigns SalesmanActivity's toolbar, pager and tab layout from the layout by id in its
 * constructor, and sets them back to null in unBind. Unlike the other bindings shown, no click
 * listeners are attached here.
 */
package com.belvoro.cssj.personal.salesman_orders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class SalesmanActivity_ViewBinding implements UnBinder<SalesmanActivity> {
    @Override
    public void unBind(SalesmanActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

    public SalesmanActivity_ViewBinding(SalesmanActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
    }
}
