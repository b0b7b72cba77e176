/*
 * Connects the list activity's three view fields to views in its layout by id, and clears them
 * again. The constructor searches the given source view; unBind sets the same fields back to null
 * so the activity stops holding the views.
 */
package com.belvoro.cssj.finance.advances.transport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesLogisticsActivity_ViewBinding implements UnBinder<AdvancesLogisticsActivity> {

  @Override
  public void unBind(AdvancesLogisticsActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;

  }

  public AdvancesLogisticsActivity_ViewBinding(AdvancesLogisticsActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
    target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
  }
}
