/*
 * Looks up the toolbar by id and routes clicks on the right-hand text view to feedback through a
 * debouncing listener; unBind clears only the toolbar field, and the click listener stays on the
 * view.
 */
package com.belvoro.cssj.sources.feedback;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.sources.R;

public class CarSourceDetailFeedbackActivity_ViewBinding implements UnBinder<CarSourceDetailFeedbackActivity> {
  public CarSourceDetailFeedbackActivity_ViewBinding(final CarSourceDetailFeedbackActivity target, View source) {
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.feedback();
      }
    });
  }

  @Override
  public void unBind(CarSourceDetailFeedbackActivity target) {
    target.toolbar = null;
  }
}
