/*
 * Fills and clears the three view fields of AdvancesContractActivity by id, which is why those
 * fields are package-private.
 */
package com.belvoro.cssj.finance.advances.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesContractActivity_ViewBinding implements UnBinder<AdvancesContractActivity> {
  public AdvancesContractActivity_ViewBinding(AdvancesContractActivity activity, View view) {
    // Each cast is unchecked, and an id missing from the view leaves its field null.
    activity.toolbar = (CommonToolbar)view.findViewById(R.id.commonToolbar);
    activity.viewPager = (ViewPager)view.findViewById(R.id.viewPager);
    activity.tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
  }

  @Override
  public void unBind(AdvancesContractActivity activity) {
    // Nulling the fields drops the activity's references to its views.
    activity.toolbar = null;
    activity.viewPager = null;
    activity.tabLayout = null;
  }
}
