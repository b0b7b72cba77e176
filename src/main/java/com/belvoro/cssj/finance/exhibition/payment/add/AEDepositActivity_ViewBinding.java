/*
 * Connects AEDepositActivity's eight view fields to widgets in the given root view and wires two
 * clicks. The rightTv view submits through commit, and the chooseBtn view opens the order picker
 * through choose. unBind clears the same eight fields and leaves both click listeners on their
 * views. The root must already hold the inflated layout, because every lookup is by id inside it.
 */
package com.belvoro.cssj.finance.exhibition.payment.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AEDepositActivity_ViewBinding implements UnBinder<AEDepositActivity> {
  public AEDepositActivity_ViewBinding(final AEDepositActivity target, View view) {
    target.toolbar = (CommonToolbar)view.findViewById(R.id.commonToolbar);
    target.orderNumberTv = (TextView)view.findViewById(R.id.orderNumber);
    // The field for the adjusted amount is bound to exhibition_cy_price; addParams sends its text
    // as adjustAmount.
    target.exhibitionPriceEt = (EditText)view.findViewById(R.id.exhibition_cy_price);
    target.totalPriceTv = (TextView)view.findViewById(R.id.totalPrice);
    target.paymentAmountTv = (TextView)view.findViewById(R.id.paymentAmount);
    target.depositTv = (TextView)view.findViewById(R.id.deposit);
    target.remarkEt = (EditText)view.findViewById(R.id.remark);
    target.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
    // Both clicks go through DebouncingOnClickListener, whose doClick forwards to the activity.
    // The views rightTv and chooseBtn must exist in the layout.
    view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commit();
      }
    });
    view.findViewById(R.id.chooseBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choose();
      }
    });
  }

  @Override
  public void unBind(AEDepositActivity activity) {
    // Only the fields are cleared here, while selectedPhotos, the adapter and the Handler stay
    // with the activity.
    activity.toolbar = null;
    activity.orderNumberTv = null;
    activity.exhibitionPriceEt = null;
    activity.totalPriceTv = null;
    activity.paymentAmountTv = null;
    activity.depositTv = null;
    activity.remarkEt = null;
    activity.recyclerView = null;
  }
}
