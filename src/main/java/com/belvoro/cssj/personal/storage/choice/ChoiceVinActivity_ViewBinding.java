/*
 * Assigns the VIN picker's toolbar and searchEt from the layout by id and nulls them again on
 * unbind.
 */
package com.belvoro.cssj.personal.storage.choice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class ChoiceVinActivity_ViewBinding implements UnBinder<ChoiceVinActivity> {


  public ChoiceVinActivity_ViewBinding(ChoiceVinActivity target, View source) {
    target.toolbar = source.findViewById(R.id.commonToolbar);
    target.searchEt = source.findViewById(R.id.searchEt);
  }

  @Override
  public void unBind(ChoiceVinActivity target) {
    // Clearing both fields lets the views be released after the activity is unbound.
    target.toolbar = null;
    target.searchEt = null;
  }
}
