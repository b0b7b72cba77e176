/*
 * Assigns the three view fields of ExhibitionContractActivity by id lookup on a given root view,
 * and clears them on unbind.
 */
package com.belvoro.cssj.finance.exhibition.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionContractActivity_ViewBinding implements UnBinder<ExhibitionContractActivity> {

    /**
     * Drops the references so the activity no longer holds its views.
     */
    @Override
    public void unBind(ExhibitionContractActivity target) {
        target.toolbar = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

    /**
     * An id missing from source leaves that field null. A view of another type makes the cast
     * throw ClassCastException.
     */
    public ExhibitionContractActivity_ViewBinding(ExhibitionContractActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.viewPager = (ViewPager) source.findViewById(R.id.viewPager);
        target.tabLayout = (TabLayout) source.findViewById(R.id.tabLayout);
    }
}
