/*
 * Connects ExhibitionActivity's view fields to views looked up by id in the given root view. It
 * also attaches a debouncing listener to the toolbar's right text so that a tap calls addPress.
 * unBind clears the three fields, leaving the view tree unchanged.
 */
package com.belvoro.cssj.finance.exhibition;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionActivity_ViewBinding implements UnBinder<ExhibitionActivity> {

  public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
    // The target is final so the listener can call addPress later; rightTv itself is not stored as
    // a field.
    view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPress();
      }
    });
  }

  @Override
  public void unBind(ExhibitionActivity target) {

    // Only the activity's references are cleared; listeners already set on views are left in
    // place.
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
