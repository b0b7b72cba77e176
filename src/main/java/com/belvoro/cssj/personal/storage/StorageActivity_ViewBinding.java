/*
 * Looks up StorageActivity's toolbar, pager and tabs by id in the given root view and wires the
 * toolbar's right-hand text to addPress; unBind clears the same three fields.
 */
package com.belvoro.cssj.personal.storage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class StorageActivity_ViewBinding implements UnBinder<StorageActivity> {

    @Override
    public void unBind(StorageActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

    public StorageActivity_ViewBinding(final StorageActivity target, View view) {
        // Each lookup is cast to the field's type, so a layout whose id points at another widget
        // type fails here with a ClassCastException.
        target.toolbar = (CommonToolbar) view.findViewById( R.id.commonToolbar);
        target.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // rightTv is not kept as a field; this debounced listener is the only caller of addPress.
        view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
    }

}
