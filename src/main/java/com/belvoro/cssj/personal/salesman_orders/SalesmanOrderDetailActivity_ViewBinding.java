/*
 * Wires the order detail screen's views into SalesmanOrderDetailActivity. The constructor looks up
 * each view by id in the given root and stores it in the matching field, and unBind clears the
 * same fields so the activity no longer holds them. Both methods touch the same ten fields, so a
 * field added to one needs the same line in the other.
 */
package com.belvoro.cssj.personal.salesman_orders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class SalesmanOrderDetailActivity_ViewBinding implements UnBinder<SalesmanOrderDetailActivity> {
  /**
   * findViewById returns null for an id that is missing from the layout, and the cast keeps that
   * null, so the field simply stays null.
   */
  public SalesmanOrderDetailActivity_ViewBinding(SalesmanOrderDetailActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.orderNumberTv = (TextView) view.findViewById(R.id.order_number);
    target.requestDateTv = (TextView) view.findViewById(R.id.request_date);
    target.dealerNameTv = (TextView) view.findViewById(R.id.dealer_name);
    target.orderStatusTv = (TextView) view.findViewById(R.id.order_status);
    target.recyclerView1 = (RecyclerView) view.findViewById(R.id.recycler_view1);
    target.recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
    target.recyclerView3 = (RecyclerView) view.findViewById(R.id.recycler_view3);
    target.recyclerView4 = (RecyclerView) view.findViewById(R.id.recycler_view4);
    target.recyclerView5 = (RecyclerView) view.findViewById(R.id.recycler_view5);
  }

  @Override
  public void unBind(SalesmanOrderDetailActivity target) {
    target.toolbar = null;
    target.orderNumberTv = null;
    target.requestDateTv = null;
    target.dealerNameTv = null;
    target.orderStatusTv = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
  }
}
