/*
 * Connects FenQiActivity to its layout. The constructor looks up the toolbar, pager and tab views
 * by id, stores them in the activity's fields and hooks clicks on rightTv to addPress; unBind
 * clears those three fields.
 */
package com.belvoro.cssj.others.instalment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class FenQiActivity_ViewBinding implements UnBinder<FenQiActivity> {

    public FenQiActivity_ViewBinding(final FenQiActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
        View view;
        // rightTv is looked up straight from source and never kept in a field, so unBind has
        // nothing to clear for it.
        view = source.findViewById(R.id.rightTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
    }

    @Override
    public void unBind(FenQiActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
