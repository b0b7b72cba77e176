/*
 * Fills MySeekCarActivity's toolbar, pager and tab fields with views found by id in the given
 * root, and routes clicks on the toolbar's right text to issue(). unBind clears the same three
 * fields.
 */
package com.belvoro.cssj.personal.my_seek;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

/**
 * Description : MySeekCarActivity_ViewBinding
 */
public class MySeekCarActivity_ViewBinding implements UnBinder<MySeekCarActivity> {

    public MySeekCarActivity_ViewBinding(MySeekCarActivity target, View view) {

        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.viewPager = view.findViewById(R.id.viewPager);
        target.tabLayout = view.findViewById(R.id.tabLayout);

        // The click goes through a DebouncingOnClickListener, whose doClick calls issue(). If
        // rightTv is not in the layout, findViewById returns null and this call throws.
        view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issue();
            }
        });
    }

    @Override
    public void unBind(MySeekCarActivity target) {

        // Only the view references are cleared; the listener set in the constructor stays on the
        // view.
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
