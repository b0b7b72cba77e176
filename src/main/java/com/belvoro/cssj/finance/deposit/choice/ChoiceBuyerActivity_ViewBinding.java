/*
 * Connects the fields of ChoiceBuyerActivity to views in its layout and wires the commit button;
 * unBind drops those field references again. The constructor must run before the activity touches
 * any of these fields, as onCreate does through ButterKnife.bind, and after unBind they are all
 * null.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class ChoiceBuyerActivity_ViewBinding implements UnBinder<ChoiceBuyerActivity> {

  /**
   * Each lookup is cast to the field's type, so a view of another type under the same id throws
   * ClassCastException. A missing id leaves the field null.
   */
  public ChoiceBuyerActivity_ViewBinding(final ChoiceBuyerActivity target, View source) {
    target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.carNameTv = (android.widget.TextView) source.findViewById(R.id.carName);
    target.guidePriceTv = (android.widget.TextView) source.findViewById(R.id.guidePrice);
    target.colorTv = (android.widget.TextView) source.findViewById(R.id.color);
    target.carConfigTv = (android.widget.TextView) source.findViewById(R.id.carConfig);
    target.carNumberTv = (android.widget.TextView) source.findViewById(R.id.carNumber);
    target.addDateTv = (android.widget.TextView) source.findViewById(R.id.addDate);
    // saleRemarkEt is held as a TextView, so the activity only reads its text through ViewUtils.
    target.saleRemarkEt = (android.widget.TextView) source.findViewById(R.id.saleRemarkEt);
    target.buyCompanyNameTv = (android.widget.TextView) source.findViewById(R.id.buyCompanyName);
    target.buyPersonNameTv = (android.widget.TextView) source.findViewById(R.id.buyPersonName);
    target.buyPhoneTv = (android.widget.TextView) source.findViewById(R.id.buyPhone);
    target.productionDateTv = (android.widget.TextView) source.findViewById(R.id.productionDate);
    target.shouxuTv = (android.widget.TextView) source.findViewById(R.id.shouxu);
    target.sendDateTv = (android.widget.TextView) source.findViewById(R.id.sendDate);
    target.dcdpTv = (android.widget.TextView) source.findViewById(R.id.dcdp);
    target.gotCarDateTv = (android.widget.TextView) source.findViewById(R.id.gotCarDate);
    target.buyRemarkTv = (android.widget.TextView) source.findViewById(R.id.buyRemark);
    target.salePriceEt = (android.widget.EditText) source.findViewById(R.id.salePriceEt);
    target.dingjinEt = (android.widget.EditText) source.findViewById(R.id.dingjinEt);
    target.recyclerView = (android.support.v7.widget.RecyclerView) source.findViewById(R.id.recycler_view3);
    // This lookup is used directly, so the layout must contain commitBtn or binding fails with a
    // NullPointerException. Taps reach commit through doClick.
    source.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unBind(ChoiceBuyerActivity target) {
    target.toolbar = null;
    target.carNameTv = null;
    target.guidePriceTv = null;
    target.colorTv = null;
    target.carConfigTv = null;
    target.carNumberTv = null;
    target.addDateTv = null;
    target.saleRemarkEt = null;
    target.buyCompanyNameTv = null;
    target.buyPersonNameTv = null;
    target.buyPhoneTv = null;
    target.productionDateTv = null;
    target.shouxuTv = null;
    target.sendDateTv = null;
    target.dcdpTv = null;
    target.gotCarDateTv = null;
    target.buyRemarkTv = null;
    target.salePriceEt = null;
    target.dingjinEt = null;
    target.recyclerView = null;
  }
}
