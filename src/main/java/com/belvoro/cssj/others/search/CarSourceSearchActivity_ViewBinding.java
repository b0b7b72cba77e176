/*
 * Connects the search screen's layout to the activity by filling searchEt and hiddenRL and adding
 * debounced click handlers. The searchTv, leftImg and clear views call the activity's search, back
 * and clear methods. unBind sets only the two fields back to null.
 */
package com.belvoro.cssj.others.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class CarSourceSearchActivity_ViewBinding implements UnBinder<CarSourceSearchActivity> {
  public CarSourceSearchActivity_ViewBinding(final CarSourceSearchActivity target, View source) {
    // If an id is missing from the layout, findViewById returns null and the setOnClickListener
    // call on that view throws.
    target.searchEt = (EditText) source.findViewById(R.id.searchEt);
    target.hiddenRL = (RelativeLayout) source.findViewById(R.id.hiddenRL);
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
    View clearView;
    clearView = source.findViewById(R.id.clear);
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unBind(CarSourceSearchActivity target) {
    target.searchEt = null;
    target.hiddenRL = null;
  }
}
