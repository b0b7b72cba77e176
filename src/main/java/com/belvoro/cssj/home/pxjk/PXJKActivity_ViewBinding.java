/*
 * Assigns PXJKActivity's toolbar and mDropDownMenu from views looked up by id in the given source
 * view, and makes clicks on R.id.clickSearch call target.toSearch. unBind sets the two fields back
 * to null.
 */
package com.belvoro.cssj.home.pxjk;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;

public class PXJKActivity_ViewBinding implements UnBinder<PXJKActivity> {

    public PXJKActivity_ViewBinding(final PXJKActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.mDropDownMenu = (DropDownMenu) source.findViewById(R.id.dropDownMenu);

        View view;
        view = source.findViewById(R.id.clickSearch);
        // The handler holds target and forwards each click it passes on to toSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
    }

    /**
     * Clears only the two fields set in the constructor.
     */
    @Override
    public void unBind(PXJKActivity target) {
        PXJKActivity target1 = target;

        target1.toolbar = null;
        target1.mDropDownMenu = null;
    }
}
