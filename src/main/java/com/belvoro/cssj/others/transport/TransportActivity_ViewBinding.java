/*
 * Looks up toolbar, viewPager and tabLayout by id for TransportActivity and sends clicks on
 * rightTv to addPress. unBind clears the three view fields but leaves the click listener in place.
 */
package com.belvoro.cssj.others.transport;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class TransportActivity_ViewBinding implements UnBinder<TransportActivity> {
    public TransportActivity_ViewBinding(final TransportActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // rightTv is looked up in the whole view passed in, not through the toolbar field, so this
        // only depends on the id being somewhere in the layout.
        view.findViewById(R.id.rightTv).setOnClickListener(
            new DebouncingOnClickListener(){
                @Override
                public void doClick(View clickView) {
                  target.addPress();
                }
            });
    }

    @Override
    public void unBind(TransportActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
