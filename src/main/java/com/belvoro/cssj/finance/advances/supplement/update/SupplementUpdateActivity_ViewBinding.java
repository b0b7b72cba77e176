/*
 * Connects SupplementUpdateActivity to its layout. Binding looks up the toolbar, order text
 * fields, remark input and photo grid and stores them in the activity's fields. It also attaches
 * the submit button's click to submitBtn. Unbinding sets those fields back to null. The click
 * listener is not removed.
 */
package com.belvoro.cssj.finance.advances.supplement.update;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class SupplementUpdateActivity_ViewBinding implements UnBinder<SupplementUpdateActivity> {

    public SupplementUpdateActivity_ViewBinding(SupplementUpdateActivity target, View source) {
        target.toolbar = source.findViewById(R.id.commonToolbar);
        target.advance_order = source.findViewById(R.id.advance_order);
        target.advance_carInfo = source.findViewById(R.id.advance_carInfo);
        target.advance_total_price = source.findViewById(R.id.advance_total_price);
        target.advance_payment_amount = source.findViewById(R.id.advance_payment_amount);
        target.advance_add_date = source.findViewById(R.id.advance_add_date);
        target.remark = source.findViewById(R.id.remark);
        // The photo grid's layout id is recycler_view, which differs from the activity's field
        // name recyclerView.
        target.recyclerView = source.findViewById(R.id.recycler_view);
        // The debounced listener filters out quick repeated taps, so the confirmation dialog in
        // submitBtn is not opened twice.
        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitBtn();
            }
        });
    }

    @Override
    public void unBind(SupplementUpdateActivity target) {
        // After unbind, any later use of these fields in the activity throws, so it must not touch
        // its views once unbound.
        target.toolbar = null;
        target.advance_order = null;
        target.advance_carInfo = null;
        target.advance_total_price = null;
        target.advance_payment_amount = null;
        target.advance_add_date = null;
        target.remark = null;
        target.recyclerView = null;
    }

}
