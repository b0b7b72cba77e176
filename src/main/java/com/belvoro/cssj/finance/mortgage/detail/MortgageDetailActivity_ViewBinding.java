/*
 * Binds MortgageDetailActivity's view fields by looking up each id in the source view, and
 * releases them in unBind. The constructor itself does the binding, so every field is set once it
 * returns and cleared after unBind.
 */
package com.belvoro.cssj.finance.mortgage.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class MortgageDetailActivity_ViewBinding implements UnBinder<MortgageDetailActivity> {

    public MortgageDetailActivity_ViewBinding(MortgageDetailActivity target, View source) {
        // Each lookup is cast to the field's type; an id missing from the layout leaves the field
        // null, and an id on another view type throws ClassCastException.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.orderNoTv = (TextView) source.findViewById(R.id.order_no);
        target.statusTv = (TextView) source.findViewById(R.id.status);
        target.dateTv = (TextView) source.findViewById(R.id.date);
        target.totalPriceTv = (TextView) source.findViewById(R.id.advance_total_price);
        target.paymentAmountTv = (TextView) source.findViewById(R.id.advance_payment_amount);
        target.remarkTv = (TextView) source.findViewById(R.id.remark);
        target.bankPersonNameTv = (TextView) source.findViewById(R.id.bankPersonName);
        target.bankNumberTv = (TextView) source.findViewById(R.id.bankNumber);
        target.bankNameTv = (TextView) source.findViewById(R.id.bankName);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view);
    }

    @Override
    public void unBind(MortgageDetailActivity target) {
        // Nulling every field drops the activity's references to its views; any later use of them
        // throws NullPointerException.
        target.toolbar = null;
        target.orderNoTv = null;
        target.statusTv = null;
        target.dateTv = null;
        target.totalPriceTv = null;
        target.paymentAmountTv = null;
        target.remarkTv = null;
        target.bankPersonNameTv = null;
        target.bankNumberTv = null;
        target.bankNameTv = null;
        target.recyclerView1 = null;
    }
}
