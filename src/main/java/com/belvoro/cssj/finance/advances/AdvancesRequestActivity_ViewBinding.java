/*
 * Fills AdvancesRequestActivity's view fields from the inflated layout and attaches four click
 * handlers that forward to the activity's chooseCar, carHelpCall, carCashCall and submitBtn
 * methods. unBind clears those fields again, so the activity must not touch them after unbinding.
 */
package com.belvoro.cssj.finance.advances;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesRequestActivity_ViewBinding implements UnBinder<AdvancesRequestActivity> {

    /**
     * Every id looked up here must exist in the layout: the casts accept a missing view as null,
     * but the four click targets are dereferenced at once and would throw.
     */
    public AdvancesRequestActivity_ViewBinding(final AdvancesRequestActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.carInfoTv = (TextView) source.findViewById(R.id.advance_carInfo);
        target.carAmountEt = (EditText) source.findViewById(R.id.advance_carAmount);
        target.totalPriceEt = (EditText) source.findViewById(R.id.advance_total_price);
        target.paymentAmountEt = (EditText) source.findViewById(R.id.advance_payment_amount);
        target.remarkEt = (EditText) source.findViewById(R.id.remark);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view1);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) source.findViewById(R.id.recycler_view4);
        
        // Each listener calls back into the same target captured by this constructor, so the
        // handlers stay tied to that activity instance.
        source.findViewById(R.id.chooseCar).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chooseCar();
            }
        });
        source.findViewById(R.id.car_help_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.carHelpCall();
            }
        });
        source.findViewById(R.id.car_cash_img).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.carCashCall();
            }
        });
        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitBtn();
            }
        });
    }

    @Override
    public void unBind(AdvancesRequestActivity target) {
        // Only the fields are cleared; the click listeners set above remain attached to their
        // views.
        target.toolbar = null;
        target.carInfoTv = null;
        target.carAmountEt = null;
        target.totalPriceEt = null;
        target.paymentAmountEt = null;
        target.remarkEt = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;
    }

}
