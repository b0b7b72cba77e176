/*
 * Binds the activity's views from layout ids and attaches click listeners that call chooseCar and
 * submitBtn. unBind sets every bound view field back to null.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class IssueExhibitionCarActivity_ViewBinding implements UnBinder<IssueExhibitionCarActivity> {
  public IssueExhibitionCarActivity_ViewBinding(final IssueExhibitionCarActivity target,
      View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.carNameTv = (TextView) view.findViewById(R.id.advance_carInfo);
    target.carAmountEt = (EditText) view.findViewById(R.id.advance_carAmount);
    target.carConfigEt = (EditText) view.findViewById(R.id.carConfigEt);
    target.totalPriceEt = (EditText) view.findViewById(R.id.advance_total_price);
    target.showPriceTv = (TextView) view.findViewById(R.id.showPrice);
    target.paymentAmountEt = (EditText) view.findViewById(R.id.advance_payment_amount);
    target.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    // Both buttons are looked up but not stored, so they get listeners without having fields on
    // the activity.
    view.findViewById(R.id.chooseCar).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseCar();
      }
    });
    view.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitBtn();
      }
    });
  }

  @Override
  public void unBind(IssueExhibitionCarActivity target) {
    // unBind clears only the fields; the click listeners stay attached to their views.
    target.toolbar = null;
    target.carNameTv = null;
    target.carAmountEt = null;
    target.carConfigEt = null;
    target.totalPriceEt = null;
    target.showPriceTv = null;
    target.paymentAmountEt = null;
    target.recyclerView = null;
  }
}
