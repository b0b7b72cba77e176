/*
 * Fills the detail activity's ten view fields by id from the root view and routes taps on the
 * toolbar's right text to commit through a debouncing listener. unBind nulls those same ten fields
 * and leaves the views and their listeners as they are.
 */
package com.belvoro.cssj.finance.exhibition.checkout.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ExhibitionCOVDetailActivity_ViewBinding implements UnBinder<ExhibitionCOVDetailActivity> {

  public ExhibitionCOVDetailActivity_ViewBinding(final ExhibitionCOVDetailActivity target,
      View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    // Several ids differ from the field names: vin, remark, confirmRemark, addTime and auditTime
    // map to vinTv, remarkTv, confirmRemarkEt, addDateTv and auditTimeTv. Keep each pair in step
    // when renaming either side.
    target.vinTv = (TextView) view.findViewById(R.id.vin);
    target.remarkTv = (TextView) view.findViewById(R.id.remark);
    target.agree = (CheckBox) view.findViewById(R.id.agree);
    target.disagree = (CheckBox) view.findViewById(R.id.disagree);
    target.confirmRemarkEt = (EditText) view.findViewById(R.id.confirmRemark);
    target.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    target.addDateTv = (TextView) view.findViewById(R.id.addTime);
    target.auditTimeTv = (TextView) view.findViewById(R.id.auditTime);
    target.auditTimeLL = (LinearLayout) view.findViewById(R.id.auditTimeLL);
    // rightTv is not kept as a field; only its listener refers to it. The listener calls commit on
    // the final target, where the validation and the confirmation dialog happen.
    view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unBind(ExhibitionCOVDetailActivity target) {

    target.toolbar = null;
    target.vinTv = null;
    target.remarkTv = null;
    target.agree = null;
    target.disagree = null;
    target.confirmRemarkEt = null;
    target.recyclerView = null;
    target.addDateTv = null;
    target.auditTimeTv = null;
    target.auditTimeLL = null;
  }
}
