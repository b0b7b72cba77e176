/*
 * Connects ExhibitionDepositActivity's toolbar, pager and tab fields to widgets in the given root
 * view, and routes clicks on the rightTv view to addCash. unBind clears those same fields again.
 * The constructor needs a root that already holds the inflated layout, because each field is
 * looked up by id inside it.
 */
package com.belvoro.cssj.finance.exhibition.payment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionDepositActivity_ViewBinding implements UnBinder<ExhibitionDepositActivity> {
  public ExhibitionDepositActivity_ViewBinding(final ExhibitionDepositActivity target, View view) {
    target.toolbar = (CommonToolbar)view.findViewById(R.id.commonToolbar);
    target.viewPager = (ViewPager)view.findViewById(R.id.viewPager);
    target.tabLayout = (TabLayout)view.findViewById(R.id.tabLayout);
    // The rightTv view must exist in the layout; doClick forwards the click to the activity.
    view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addCash();
      }
    });
  }

  @Override
  public void unBind(ExhibitionDepositActivity activity) {
    // Only the three fields are cleared, and the click listener stays on its view.
    activity.toolbar = null;
    activity.viewPager = null;
    activity.tabLayout = null;
  }
}
