/*
 * Connects AuthenticationPersonActivity to its inflated layout. The constructor looks up each view
 * by id into the activity's fields and wires the rightImg and commitBtn views to call and submit
 * through debounced click listeners. unBind clears those fields again.
 */
package com.belvoro.cssj.personal.authenticate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

/**
   * @see AuthenticationPersonActivity
   */
public class AuthenticationPersonActivity_ViewBinding implements UnBinder<AuthenticationPersonActivity> {

  /**
   * The fields are assigned from outside the activity, so they cannot be private there. Each cast
   * assumes the view with that id has the cast type, and an id absent from the layout leaves the
   * field null.
   */
  public AuthenticationPersonActivity_ViewBinding(final AuthenticationPersonActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.bottomLL = (LinearLayout) view.findViewById(R.id.bottomLL);
    target.personName = (EditText) view.findViewById(R.id.personName);
    target.personCard = (EditText) view.findViewById(R.id.personCard);
    // recyclerView1 comes from the id recyclerView, and recyclerView2 from cardRecyclerView.
    target.recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView);
    target.recyclerView2 = (RecyclerView) view.findViewById(R.id.cardRecyclerView);
    view.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.call();
        }
      });
    view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {

        @Override
        public void doClick(View v) {
          target.submit();
        }
      });
  }

  /**
   * Nulls only the view fields; the click listeners set on the views stay attached.
   */
  @Override
  public void unBind(AuthenticationPersonActivity target) {
    target.toolbar = null;
    target.bottomLL = null;
    target.personName = null;
    target.personCard = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
  }
}
