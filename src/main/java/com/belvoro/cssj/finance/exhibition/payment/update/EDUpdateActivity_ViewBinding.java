/*
 * Binds EDUpdateActivity's view fields by looking up each id in the given source view and
 * assigning the result straight into the activity's fields. It also wires the toolbar's right text
 * to commit. unBind sets those same fields back to null.
 */
package com.belvoro.cssj.finance.exhibition.payment.update;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class EDUpdateActivity_ViewBinding implements UnBinder<EDUpdateActivity> {

    /**
     * Each lookup is an unchecked cast, so every id must exist in the layout with a matching view
     * type.
     */
    public EDUpdateActivity_ViewBinding(final EDUpdateActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.orderNumberTv = (TextView) source.findViewById(R.id.orderNumber);
        target.exhibitionPriceEt = (EditText) source.findViewById(R.id.exhibition_cy_price);
        target.totalPriceTv = (TextView) source.findViewById(R.id.totalPrice);
        target.paymentAmountTv = (TextView) source.findViewById(R.id.paymentAmount);
        target.depositTv = (TextView) source.findViewById(R.id.deposit);
        target.remarkEt = (EditText) source.findViewById(R.id.remark);
        target.reviewRemarkEt = (TextView) source.findViewById(R.id.reviewRemark);
        target.addDateTv = (TextView) source.findViewById(R.id.addTime);
        target.auditTimeLL = (LinearLayout) source.findViewById(R.id.auditTimeLL);
        target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);

        View view;
        // The right text, labelled for submission in onCreate, calls commit, which confirms before
        // any upload or request.
        view = source.findViewById(R.id.rightTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    /**
     * Clears the view field references assigned in the constructor.
     */
    @Override
    public void unBind(EDUpdateActivity target) {
        target.toolbar = null;
        target.orderNumberTv = null;
        target.exhibitionPriceEt = null;
        target.totalPriceTv = null;
        target.paymentAmountTv = null;
        target.depositTv = null;
        target.remarkEt = null;
        target.reviewRemarkEt = null;
        target.addDateTv = null;
        target.auditTimeLL = null;
        target.recyclerView = null;
    }
}
