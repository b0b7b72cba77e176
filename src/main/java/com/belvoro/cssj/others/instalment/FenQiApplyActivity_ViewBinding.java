/*
 * Wires FenQiApplyActivity to its layout. The constructor looks up eleven widgets by id from the
 * root view and stores them in the activity's fields. It also attaches debounced click handlers
 * that forward taps on four views to chooseCar, chooseAdvanceYears, chooseProduct and submitBtn.
 * unBind nulls the same eleven fields but leaves the click listeners on the views.
 */
package com.belvoro.cssj.others.instalment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class FenQiApplyActivity_ViewBinding implements UnBinder<FenQiApplyActivity> {


    public FenQiApplyActivity_ViewBinding(final FenQiApplyActivity target, View source) {

        // Each cast must match the widget type declared in the layout or a ClassCastException is
        // thrown; an id missing from the layout leaves the field null.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.carInfoTv = (TextView) source.findViewById(R.id.advance_carInfo);
        target.piaoPriceEt = (EditText) source.findViewById(R.id.advance_total_price);
        target.advancePriceEt = (EditText) source.findViewById(R.id.advance_payment_amount);
        target.requestAgeEt = (EditText) source.findViewById(R.id.requestAgeEt);
        target.advanceYearsTv = (TextView) source.findViewById(R.id.advance_years_tv);
        target.productNameTv = (TextView) source.findViewById(R.id.product_name);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) source.findViewById(R.id.recycler_view4);
        // The lookup result is used directly, so if any of these four ids is absent from the
        // layout, binding fails with a NullPointerException.
        source.findViewById(R.id.chooseCar).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseCar();
            }
        });
        source.findViewById(R.id.advance_years).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseAdvanceYears();
            }
        });

        source.findViewById(R.id.advance_product).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseProduct();
            }
        });

        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitBtn();
            }
        });

    }

    @Override
    public void unBind(FenQiApplyActivity target) {

        // Clears the activity's view references; the anonymous listeners set in the constructor
        // still capture target.
        target.toolbar = null;
        target.carInfoTv = null;
        target.piaoPriceEt = null;
        target.advancePriceEt = null;
        target.requestAgeEt = null;
        target.advanceYearsTv = null;
        target.productNameTv = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;

    }
}
