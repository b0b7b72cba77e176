/*
 * Assigns ExhibitionCOVActivity's toolbar, pager and tab layout from the root view by id, and
 * nulls them in unBind. It attaches no click handlers.
 */
package com.belvoro.cssj.finance.exhibition.checkout;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionCOVActivity_ViewBinding implements UnBinder<ExhibitionCOVActivity> {

  public ExhibitionCOVActivity_ViewBinding(ExhibitionCOVActivity target, View view) {
    // These ids have to exist in the layout the activity inflates, or the field stays null and its
    // first use in onCreate fails.
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
  }

  @Override
  public void unBind(ExhibitionCOVActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
