/*
 * Binds SupplierContactsActivity's views: it finds the toolbar and the drop-down menu inside the
 * given root view and assigns them to the activity's fields. A debouncing listener sends taps on
 * rightTv to the activity's reset(). unBind clears only the two view fields.
 */
package com.belvoro.cssj.home.dealer;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.DropDownMenu;
import com.belvoro.cssj.home.R;

public class SupplierContactsActivity_ViewBinding implements UnBinder<SupplierContactsActivity> {

    public SupplierContactsActivity_ViewBinding(final SupplierContactsActivity target, View view){

        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.mDropDownMenu = (DropDownMenu) view.findViewById(R.id.dropDownMenu);
        View view2 = view.findViewById(R.id.rightTv);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reset();
            }
        });
    }

    @Override
    public void unBind(SupplierContactsActivity target) {
        target.toolbar = null;
        target.mDropDownMenu = null;
    }
}
