/*
 * Assigns the activity's toolbar, list and label fields from the inflated view and sends clicks on
 * customRL to custom(). unBind clears the three fields again but leaves the click listener
 * attached.
 */
package com.belvoro.cssj.others.area;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class CarAreaActivity_ViewBinding implements UnBinder<CarAreaActivity> {

    public CarAreaActivity_ViewBinding(final CarAreaActivity target, View view) {
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.recyclerView = view.findViewById(R.id.recyclerView);
        target.brandItemName = view.findViewById(R.id.brandItemName);
        view.findViewById(R.id.customRL).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener calls back through the captured target, so the activity stays
                // reachable from customRL for as long as that view exists.
                target.custom();
            }
        });
    }

    @Override
    public void unBind(CarAreaActivity target) {
        target.toolbar = null;
        target.recyclerView = null;
        target.brandItemName = null;
    }
}
