/*
 * Fills the toolbar, pager and tab-strip fields of AdvancesCheckOutVehicleActivity from the
 * layout; unBind sets them back to null.
 */
package com.belvoro.cssj.finance.advances.checkout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesCheckOutVehicleActivity_ViewBinding implements UnBinder<AdvancesCheckOutVehicleActivity> {

    public AdvancesCheckOutVehicleActivity_ViewBinding(final AdvancesCheckOutVehicleActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
    }

    /**
     * No listeners are bound, so clearing the three fields is the whole teardown.
     */
    @Override
    public void unBind(AdvancesCheckOutVehicleActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

}
