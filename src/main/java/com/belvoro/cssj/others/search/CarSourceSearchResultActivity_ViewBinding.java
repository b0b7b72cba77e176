/*
 * Assigns the result screen's toolbar from R.id.commonToolbar and sets that one reference back to
 * null on unBind; no click handlers are set here.
 */
package com.belvoro.cssj.others.search;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class CarSourceSearchResultActivity_ViewBinding implements UnBinder<CarSourceSearchResultActivity> {
  public CarSourceSearchResultActivity_ViewBinding(CarSourceSearchResultActivity target,
      View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
  }

  @Override
  public void unBind(CarSourceSearchResultActivity target) {
    target.toolbar = null;
  }
}
