/*
 * Binder for MortgageActivity. The constructor looks up the toolbar, pager and tab views by id in
 * source, assigns them to the activity, and wires the right text to addPress. unBind clears the
 * three fields.
 */
package com.belvoro.cssj.finance.mortgage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class MortgageActivity_ViewBinding implements UnBinder<MortgageActivity> {
    @Override
    public void unBind(MortgageActivity target) {
        // This drops only the field references; the click listener stays on rightTv.
        target.toolbar = null;target.viewPager = null;target.tabLayout = null;
    }

    public MortgageActivity_ViewBinding(final MortgageActivity target, View source) {
        // findViewById returns null for a missing id. A layout without rightTv therefore throws
        // NullPointerException here, while the other fields would simply stay null.
        target.toolbar = (CommonToolbar) source.findViewById( R.id.commonToolbar );target.viewPager = (ViewPager) source.findViewById( R.id.viewPager );target.tabLayout = (TabLayout) source.findViewById( R.id.tabLayout );source.findViewById( R.id.rightTv ).setOnClickListener( new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.addPress();
          }
        } );
    }
}
