/*
 * Wires MortgageVehicleActivity's views: it fills the toolbar field and sends debounced clicks on
 * the right-hand text to addPress and on the save view to saveAll.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class MortgageVehicleActivity_ViewBinding implements UnBinder<MortgageVehicleActivity> {

    public MortgageVehicleActivity_ViewBinding(final MortgageVehicleActivity target, View source) {
        // Each lookup searches the inflated source view, so binding must follow setContentView, as
        // onCreate does.
        target.toolbar = (CommonToolbar)source.findViewById(R.id.commonToolbar);

        View view;
        view = source.findViewById(R.id.rightTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addPress();
            }
        });

        view = source.findViewById(R.id.saveAll);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAll();
            }
        });
    }

    @Override
    public void unBind(MortgageVehicleActivity target) {
        // Only the toolbar field is cleared; the click listeners set in the constructor stay on
        // their views.
        target.toolbar = null;
    }
}
