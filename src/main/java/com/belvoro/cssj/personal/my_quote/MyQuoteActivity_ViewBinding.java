/*
 * Fills in and clears MyQuoteActivity's three view fields by looking them up by id.
 */
package com.belvoro.cssj.personal.my_quote;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class MyQuoteActivity_ViewBinding implements UnBinder<MyQuoteActivity> {

    /**
     * Writes straight into the activity's package-private fields; any id not found in view leaves
     * its field null.
     */
    public MyQuoteActivity_ViewBinding(MyQuoteActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
    }

    @Override
    public void unBind(MyQuoteActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

}
