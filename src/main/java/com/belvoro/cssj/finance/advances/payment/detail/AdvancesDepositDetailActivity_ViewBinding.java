/*
 * Connects the fourteen view fields of AdvancesDepositDetailActivity to their layout ids in the
 * constructor, and clears all of them in unBind.
 */
package com.belvoro.cssj.finance.advances.payment.detail;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class AdvancesDepositDetailActivity_ViewBinding implements UnBinder<AdvancesDepositDetailActivity> {

    @Override
    public void unBind(AdvancesDepositDetailActivity target) {
        // After this runs, every view field is null, so any later access to these views from the
        // activity would fail.
        target.toolbar = null;
        target.orderNumberTv = null;
        target.carNameTv = null;
        target.totalPriceTv = null;
        target.earnestTv = null;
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

    public AdvancesDepositDetailActivity_ViewBinding(AdvancesDepositDetailActivity target, View source) {
        // Several ids differ from the field names; for example, addDateTv uses addTime and
        // recyclerView uses recycler_view. Renaming an id in the layout makes findViewById return
        // null here.
        target.toolbar = source.findViewById(R.id.commonToolbar);
        target.orderNumberTv = source.findViewById(R.id.orderNumber);
        target.carNameTv = source.findViewById(R.id.carName);
        target.totalPriceTv = source.findViewById(R.id.totalPrice);
        target.earnestTv = source.findViewById(R.id.earnest);
        target.paymentAmountTv = source.findViewById(R.id.paymentAmount);
        target.depositTv = source.findViewById(R.id.deposit);
        // The remark field is an EditText, and its id must point to an EditText in the layout, or
        // the assignment fails at runtime.
        target.remarkEt = source.findViewById(R.id.remark);
        target.reviewRemarkEt = source.findViewById(R.id.reviewRemark);
        target.depositRedTv = source.findViewById(R.id.deposit_red);
        target.addDateTv = source.findViewById(R.id.addTime);
        target.auditTimeTv = source.findViewById(R.id.auditTime);
        target.auditTimeLL = source.findViewById(R.id.auditTimeLL);
        // This grid is the one onCreate configures right after binding, so a missing id would fail
        // there first.
        target.recyclerView = source.findViewById(R.id.recycler_view);
    }
}
