/*
 * Assigns and releases all thirteen view fields of EDDetailActivity. The constructor finds each
 * one by id in the source view. Several ids differ from the field names: for example,
 * exhibitionPriceTv comes from exhibition_cy_price and addDateTv from addTime. unBind sets every
 * field back to null, after which setView or the grid listener would fail on them.
 */
package com.belvoro.cssj.finance.exhibition.payment.detail;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class EDDetailActivity_ViewBinding implements UnBinder<EDDetailActivity> {
    public EDDetailActivity_ViewBinding(EDDetailActivity target, android.view.View source) {
        target.toolbar = source.findViewById(R.id.commonToolbar);
        target.orderNumberTv = source.findViewById(R.id.orderNumber);
        target.totalPriceTv = source.findViewById(R.id.totalPrice);
        target.exhibitionPriceTv = source.findViewById(R.id.exhibition_cy_price);
        target.paymentAmountTv = source.findViewById(R.id.paymentAmount);
        target.depositTv = source.findViewById(R.id.deposit);
        // findViewById infers its type from each field, so a layout view of a different type
        // throws ClassCastException at that field's assignment.
        target.remarkEt = source.findViewById(R.id.remark);
        target.reviewRemarkEt = source.findViewById(R.id.reviewRemark);
        target.depositRedTv = source.findViewById(R.id.deposit_red);
        target.addDateTv = source.findViewById(R.id.addTime);
        target.auditTimeTv = source.findViewById(R.id.auditTime);
        target.auditTimeLL = source.findViewById(R.id.auditTimeLL);
        target.recyclerView = source.findViewById(R.id.recycler_view);
    }

    @Override
    public void unBind(EDDetailActivity target) {
        target.toolbar = null;
        target.orderNumberTv = null;
        target.totalPriceTv = null;
        target.exhibitionPriceTv = null;
        target.paymentAmountTv = null;
        target.depositTv = null;
        target.remarkEt = null;
        target.reviewRemarkEt = null;
        target.depositRedTv = null;
        target.addDateTv = null;
        target.auditTimeTv = null;
        target.auditTimeLL = null;
        target.recyclerView = null;
    }
}
