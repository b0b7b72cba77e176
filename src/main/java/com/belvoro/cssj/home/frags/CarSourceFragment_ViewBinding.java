/*
 * Binds CarSourceFragment's views inside the given root view: it assigns the toolbar and the
 * drop-down menu to the fragment's fields. Taps on clickSearch go to toSearch() and taps on
 * rightTv go to issue(). Both use debouncing listeners. unBind clears only the two view fields.
 * The fragment calls ButterKnife.bind with its fragmentView before it uses the toolbar.
 */
package com.belvoro.cssj.home.frags;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;

public class CarSourceFragment_ViewBinding implements UnBinder<CarSourceFragment> {

    public CarSourceFragment_ViewBinding(final CarSourceFragment target, View view){

        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        View view2 = view.findViewById(R.id.clickSearch);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
        View view3 = view.findViewById(R.id.rightTv);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issue();
            }
        });
    }

    @Override
    public void unBind(CarSourceFragment target) {
        target.toolbar = null;
        target.mDropDownMenu = null;
    }
}
