/*
 * Connects AdvancesDepositUpdateActivity to its layout. The constructor looks up each view by id
 * in source, stores it in the matching activity field, and wires the toolbar's right-hand text to
 * commit. unBind clears those fields again. The rightTv view must be present in source, because
 * its listener is set without a null check.
 */
package com.belvoro.cssj.finance.advances.payment.update;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesDepositUpdateActivity_ViewBinding implements UnBinder<AdvancesDepositUpdateActivity> {

  public AdvancesDepositUpdateActivity_ViewBinding(final AdvancesDepositUpdateActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.orderNumberTv = (TextView) source.findViewById(R.id.orderNumber);
    target.carNameTv = (TextView) source.findViewById(R.id.carName);
    target.totalPriceTv = (TextView) source.findViewById(R.id.totalPrice);
    target.earnestTv = (TextView) source.findViewById(R.id.earnest);
    target.paymentAmountTv = (TextView) source.findViewById(R.id.paymentAmount);
    target.depositTv = (TextView) source.findViewById(R.id.deposit);
    target.remarkEt = (EditText) source.findViewById(R.id.remark);
    target.reviewRemarkEt = (TextView) source.findViewById(R.id.reviewRemark);
    target.addDateTv = (TextView) source.findViewById(R.id.addTime);
    target.auditTimeLL = (LinearLayout) source.findViewById(R.id.auditTimeLL);
    target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);

    // doClick calls commit, which asks for confirmation before any upload or submit.
    source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unBind(AdvancesDepositUpdateActivity target) {
    target.toolbar = null;
    target.orderNumberTv = null;
    target.carNameTv = null;
    target.totalPriceTv = null;
    target.earnestTv = null;
    target.paymentAmountTv = null;
    target.depositTv = null;
    target.remarkEt = null;
    target.reviewRemarkEt = null;
    target.addDateTv = null;
    target.auditTimeLL = null;
    target.recyclerView = null;
  }
}
