/*
 * Fills the activity's view fields by looking up ids in the given source view, and attaches a
 * debounced click on the toolbar's right text that calls addPress. unBind clears the same three
 * fields.
 */
package com.belvoro.cssj.finance.advances;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesActivity_ViewBinding implements UnBinder<AdvancesActivity> {

    public AdvancesActivity_ViewBinding(final AdvancesActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
        // The right text is found directly in source rather than through the toolbar field, and no
        // field keeps it.
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
    }

    @Override
    public void unBind(AdvancesActivity target) {
        // After this, any use of these fields on the activity would hit null.
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
