/*
 * Binds CarCategoryChooseActivity's toolbar and routes clicks on the clickSearch view to the
 * activity's clickSearch method through a debouncing listener. unBind clears only the toolbar
 * field; the click listener stays set on the view.
 */
package com.belvoro.cssj.others.choose;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class CarCategoryChooseActivity_ViewBinding implements UnBinder<CarCategoryChooseActivity> {

    public CarCategoryChooseActivity_ViewBinding(final CarCategoryChooseActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        // target is final because the anonymous listener captures it.
        source.findViewById(R.id.clickSearch).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSearch();
            }
        });
    }

    @Override
    public void unBind(CarCategoryChooseActivity target) {
        target.toolbar = null;
    }

}
