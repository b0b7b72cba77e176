/*
 * Wires the views of an inflated layout into AddDepositPaymentActivity. The constructor looks up
 * each view by resource id under source, stores it in the matching field of target, and routes
 * taps on the commit button to target.commit(). unBind later sets the same fields back to null.
 * The constructor must run before the activity touches any of these fields, and the fields hold
 * views only between construction and unBind.
 */
package com.belvoro.cssj.finance.deposit.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

/**
 * This binding assigns no hiddenLL or bottomLL fields, unlike
 * DepositPaymentDetailActivity_ViewBinding, and it is the one that adds a click handler.
 */
public class AddDepositPaymentActivity_ViewBinding implements UnBinder<com.belvoro.cssj.finance.deposit.payment.AddDepositPaymentActivity> {
    /**
     * findViewById returns null for an id the layout lacks, so a missing id leaves that field null
     * instead of failing here. target is final because the anonymous listener below captures it.
     */
    public AddDepositPaymentActivity_ViewBinding(final AddDepositPaymentActivity target, View source) {
        target.toolbar = source.findViewById(R.id.commonToolbar);
        target.carOrderTv = source.findViewById(R.id.carOrder);
        target.carNameTv = source.findViewById(R.id.carName);
        target.guidePriceTv = source.findViewById(R.id.guidePrice);
        target.colorTv = source.findViewById(R.id.color);
        target.carConfigTv = source.findViewById(R.id.carConfig);
        target.carNumberTv = source.findViewById(R.id.carNumber);
        target.addDateTv = source.findViewById(R.id.addDate);
        target.saleCompanyNameTv = source.findViewById(R.id.saleCompanyName);
        target.salePersonNameTv = source.findViewById(R.id.salePersonName);
        target.salePhoneTv = source.findViewById(R.id.salePhone);
        target.saleRemarkTv = source.findViewById(R.id.saleRemark);
        target.buyCompanyNameTv = source.findViewById(R.id.buyCompanyName);
        target.buyPersonNameTv = source.findViewById(R.id.buyPersonName);
        target.buyPhoneTv = source.findViewById(R.id.buyPhone);
        target.salePriceTv = source.findViewById(R.id.salePrice);
        target.dingjinTv = source.findViewById(R.id.dingjin);
        target.productionDateTv = source.findViewById(R.id.productionDate);
        target.shouxuTv = source.findViewById(R.id.shouxu);
        target.sendDateTv = source.findViewById(R.id.sendDate);
        target.dcdpTv = source.findViewById(R.id.dcdp);
        target.gotCarDateTv = source.findViewById(R.id.gotCarDate);
        target.buyRemarkTv = source.findViewById(R.id.buyRemark);
        target.remarkEt = source.findViewById(R.id.remarkEt);
        target.recyclerView2 = source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = source.findViewById(R.id.recycler_view3);
        target.orderTv = source.findViewById(R.id.orderTv);
        target.orderImg = source.findViewById(R.id.orderImg);
        // Unlike the field lookups, this result is used at once. The layout must contain
        // commitBtn, or setOnClickListener throws a NullPointerException. The listener is not kept
        // in any field.
        source.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the tap to the activity and ignores the tapped View itself.
                target.commit();
            }
        });
    }

    /**
     * Clears the same 28 fields the constructor set. The listener on commitBtn is not removed here
     * and still refers to target.
     */
    @Override
    public void unBind(AddDepositPaymentActivity target) {
        target.toolbar = null;
        target.carOrderTv = null;
        target.carNameTv = null;
        target.guidePriceTv = null;
        target.colorTv = null;
        target.carConfigTv = null;
        target.carNumberTv = null;
        target.addDateTv = null;
        target.saleCompanyNameTv = null;
        target.salePersonNameTv = null;
        target.salePhoneTv = null;
        target.saleRemarkTv = null;
        target.buyCompanyNameTv = null;
        target.buyPersonNameTv = null;
        target.buyPhoneTv = null;
        target.salePriceTv = null;
        target.dingjinTv = null;
        target.productionDateTv = null;
        target.shouxuTv = null;
        target.sendDateTv = null;
        target.dcdpTv = null;
        target.gotCarDateTv = null;
        target.buyRemarkTv = null;
        target.remarkEt = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.orderTv = null;
        target.orderImg = null;
    }
}
