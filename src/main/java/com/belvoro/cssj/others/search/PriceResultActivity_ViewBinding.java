/*
 * Connects the price search screen's layout by filling searchEt and adding debounced handlers.
 * Tapping searchTv calls search and tapping leftImg calls back. unBind sets only searchEt back to
 * null.
 */
package com.belvoro.cssj.others.search;

import android.view.View;
import android.widget.EditText;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class PriceResultActivity_ViewBinding implements UnBinder<PriceResultActivity> {
  public PriceResultActivity_ViewBinding(final PriceResultActivity target, View source) {
    // ButterKnife.bind runs before initListener in onCreate, so searchEt is set here before the
    // editor action listener is attached to it.
    target.searchEt = (EditText) source.findViewById(R.id.searchEt);
    View searchTvView;
    searchTvView = source.findViewById(R.id.searchTv);
    searchTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    View leftImgView;
    leftImgView = source.findViewById(R.id.leftImg);
    leftImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unBind(PriceResultActivity target) {
    // The click listeners on searchTv and leftImg are left in place; only the field reference is
    // cleared.
    target.searchEt = null;
  }
}
