/*
 * Wires the detail activity's view fields to its layout and gives the submit action its click
 * handler. The constructor looks up each view in the given source by id and casts it to the
 * field's type, then registers a click listener on the rightTv view that calls the activity's
 * commit method. That click is the only path to commit in this code. unBind sets the same fields
 * back to null but leaves the click listener on its view. The constructor must run after the
 * layout is inflated, or every lookup searches an empty tree.
 */
package com.belvoro.cssj.finance.advances.transport.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesLogisticsDetailActivity_ViewBinding implements UnBinder<AdvancesLogisticsDetailActivity> {

  @Override
  public void unBind(AdvancesLogisticsDetailActivity target) {
    target.toolbar = null;
    target.supplierName = null;
    target.basicFee = null;
    target.mileage = null;
    target.estimeatedDays = null;
    target.supplierPerson = null;
    target.logisticsCompany = null;
    target.driverInfo = null;
    target.destination = null;
    target.estimatedInspectTime = null;
    target.supplierAddress = null;
    target.logisticsFee = null;
    target.supplierPhone = null;
    target.agree = null;
    target.disagree = null;
    target.remarkEt = null;
    target.addDateTv = null;
    target.auditTimeTv = null;
    target.auditTimeLL = null;

  }

  /**
   * target is final so the anonymous click listener below can capture it and call commit later.
   */
  public AdvancesLogisticsDetailActivity_ViewBinding(final AdvancesLogisticsDetailActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.supplierName = (TextView) source.findViewById(R.id.supplierName);
    target.basicFee = (TextView) source.findViewById(R.id.basicFee);
    target.mileage = (TextView) source.findViewById(R.id.mileage);
    target.estimeatedDays = (TextView) source.findViewById(R.id.estimeatedDays);
    target.supplierPerson = (TextView) source.findViewById(R.id.supplierPerson);
    target.logisticsCompany = (TextView) source.findViewById(R.id.logisticsCompany);
    target.driverInfo = (TextView) source.findViewById(R.id.driverInfo);
    target.destination = (TextView) source.findViewById(R.id.destination);
    target.estimatedInspectTime = (TextView) source.findViewById(R.id.estimatedInspectTime);
    target.supplierAddress = (TextView) source.findViewById(R.id.supplierAddress);
    target.logisticsFee = (TextView) source.findViewById(R.id.logisticsFee);
    target.supplierPhone = (TextView) source.findViewById(R.id.supplierPhone);
    target.agree = (CheckBox) source.findViewById(R.id.agree);
    target.disagree = (CheckBox) source.findViewById(R.id.disagree);
    // Three ids differ from their field names: remark fills remarkEt, addTime fills addDateTv and
    // auditTime fills auditTimeTv.
    target.remarkEt = (EditText) source.findViewById(R.id.remark);
    target.addDateTv = (TextView) source.findViewById(R.id.addTime);
    target.auditTimeTv = (TextView) source.findViewById(R.id.auditTime);
    target.auditTimeLL = (LinearLayout) source.findViewById(R.id.auditTimeLL);
    View view;
    // rightTv is looked up in the same source view as the fields and is not stored in a field, so
    // only its listener keeps a link to the activity.
    view = source.findViewById(R.id.rightTv);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each accepted click starts commit's checks and confirmation dialog; nothing is sent
        // without the positive button.
        target.commit();
      }
    });
  }
}
