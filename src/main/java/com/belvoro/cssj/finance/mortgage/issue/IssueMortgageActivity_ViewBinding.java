/*
 * Finds IssueMortgageActivity's views by id in the given source view and sets click listeners on
 * the chooseCars and submitBtn views that call the activity methods of the same name. unBind sets
 * the nine view fields back to null and leaves the listeners as they are.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class IssueMortgageActivity_ViewBinding implements UnBinder<IssueMortgageActivity> {

  /**
   * The chooseCars and submitBtn ids must exist in source, because their listeners are set
   * directly on the lookup result.
   */
  public IssueMortgageActivity_ViewBinding(IssueMortgageActivity target, View source) {
    target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar)
        source.findViewById(R.id.commonToolbar);
    target.carsRecyclerView = (android.support.v7.widget.RecyclerView)
        source.findViewById(R.id.cars);
    target.totalPriceTv = (android.widget.TextView)
        source.findViewById(R.id.advance_total_price);
    target.paymentAmountTv = (android.widget.TextView)
        source.findViewById(R.id.advance_payment_amount);
    target.remarkEt = (android.widget.EditText)
        source.findViewById(R.id.remark);
    target.bankPersonNameEt = (android.widget.EditText)
        source.findViewById(R.id.bankPersonName);
    target.bankNumberEt = (android.widget.EditText)
        source.findViewById(R.id.bankNumber);
    target.bankNameEt = (android.widget.EditText)
        source.findViewById(R.id.bankName);
    target.recyclerView = (android.support.v7.widget.RecyclerView)
        source.findViewById(R.id.recycler_view);
    source.findViewById(R.id.chooseCars).setOnClickListener(
      new com.raltedor.butterknife.core.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.chooseCars();
        }
      });
    source.findViewById(R.id.submitBtn).setOnClickListener(
      new com.raltedor.butterknife.core.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitBtn();
        }
      });
  }

  @Override
  public void unBind(IssueMortgageActivity target) {
    // After this, activity code that touches these views finds null fields.
    target.toolbar = null;
    target.carsRecyclerView = null;
    target.totalPriceTv = null;
    target.paymentAmountTv = null;
    target.remarkEt = null;
    target.bankPersonNameEt = null;
    target.bankNumberEt = null;
    target.bankNameEt = null;
    target.recyclerView = null;
  }

}
