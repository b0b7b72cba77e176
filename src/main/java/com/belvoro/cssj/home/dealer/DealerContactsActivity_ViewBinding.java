/*
 * Assigns the dealer directory's toolbar and drop-down menu fields on the activity, and sends
 * clicks on the toolbar's right text to reset.
 */
package com.belvoro.cssj.home.dealer;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;

public class DealerContactsActivity_ViewBinding implements UnBinder<DealerContactsActivity> {
    /**
     * Both casts assume the layout's views are of these types. A different type throws
     * ClassCastException at bind time.
     */
    public DealerContactsActivity_ViewBinding(final DealerContactsActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.mDropDownMenu = (DropDownMenu) source.findViewById(R.id.dropDownMenu);
        View view;
        // rightTv is the toolbar text that shows "重置" once a filter is picked.
        view = source.findViewById(R.id.rightTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View result) {
                target.reset();
            }
        });
    }

    /**
     * Clears the two assigned fields. The click listener stays on the rightTv view.
     */
    @Override
    public void unBind(DealerContactsActivity target) {
        target.toolbar = null;
        target.mDropDownMenu = null;
    }
}
