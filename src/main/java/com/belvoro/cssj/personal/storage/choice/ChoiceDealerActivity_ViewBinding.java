/*
 * Fills the dealer picker's toolbar and searchEt fields from the layout by id, and clears both on
 * unbind.
 */
package com.belvoro.cssj.personal.storage.choice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class ChoiceDealerActivity_ViewBinding implements UnBinder<ChoiceDealerActivity> {


  public ChoiceDealerActivity_ViewBinding(ChoiceDealerActivity target, View source) {
    target.toolbar = source.findViewById(R.id.commonToolbar);
    target.searchEt = source.findViewById(R.id.searchEt);
  }

  @Override
  public void unBind(ChoiceDealerActivity target) {
    // Dropping the references lets the views be released once the activity is unbound.
    target.toolbar = null;
    target.searchEt = null;
  }
}
