/*
 * Connects MyAttentionActivity to its layout: the constructor finds the toolbar and index list by
 * id in the source view and stores them in the activity's fields, and unBind clears both so the
 * activity no longer holds the views.
 */
package com.belvoro.cssj.personal.attention;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class MyAttentionActivity_ViewBinding implements UnBinder<MyAttentionActivity> {
  public MyAttentionActivity_ViewBinding(MyAttentionActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.indexableLayout = (IndexableLayout) source.findViewById(R.id.indexableLayout);
  }

  public void unBind(MyAttentionActivity target) {
    target.toolbar = null;
    target.indexableLayout = null;
  }
}
