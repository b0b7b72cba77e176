/*
 * Assigns the detail activity's toolbar and text view fields by looking up ids in the given source
 * view, and clears them again in unBind.
 */
package com.belvoro.cssj.finance.exhibition.detail;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class ExhibitionDetailActivity_ViewBinding implements UnBinder<ExhibitionDetailActivity> {
  /**
   * Each id must exist in the layout the source holds, otherwise findViewById returns null and the
   * matching field stays null.
   */
  public ExhibitionDetailActivity_ViewBinding(ExhibitionDetailActivity target, View source) {
    target.toolbar = source.findViewById(R.id.commonToolbar);
    target.orderNoTv = source.findViewById(R.id.order_no);
    target.statusTv = source.findViewById(R.id.status);
    target.dateTv = source.findViewById(R.id.date);
    target.totalPriceTv = source.findViewById(R.id.advance_total_price);
    target.paymentAmountTv = source.findViewById(R.id.advance_payment_amount);
    target.remarkTv = source.findViewById(R.id.remark);
  }

  @Override
  public void unBind(ExhibitionDetailActivity target) {
    // After this the activity's view fields are null again, so it must not use them until they are
    // bound anew.
    target.toolbar = null;
    target.orderNoTv = null;
    target.statusTv = null;
    target.dateTv = null;
    target.totalPriceTv = null;
    target.paymentAmountTv = null;
    target.remarkTv = null;
  }
}
