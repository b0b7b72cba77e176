/*
 * Connects FeedbackActivity to its layout. It assigns the toolbar, the three check images and the
 * edit text by id. Clicks on the three item rows and the commit button go to the matching activity
 * methods through debouncing listeners. unBind nulls the five view fields, while the listeners
 * stay attached to the views.
 */
package com.belvoro.cssj.sources.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.sources.R;

public class FeedbackActivity_ViewBinding implements UnBinder<FeedbackActivity> {
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    // Each lookup is cast to the field's type, so a layout whose id points at a different kind of
    // view fails here with a ClassCastException.
    target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    target.selectImg1 = (ImageView) source.findViewById(R.id.selectImg1);
    target.selectImg2 = (ImageView) source.findViewById(R.id.selectImg2);
    target.selectImg3 = (ImageView) source.findViewById(R.id.selectImg3);
    target.feedbackEt = (EditText) source.findViewById(R.id.feedbackEt);
    source.findViewById(R.id.clickItem1).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem1();
      }
    });
    source.findViewById(R.id.clickItem2).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem2();
      }
    });
    source.findViewById(R.id.clickItem3).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickItem3();
      }
    });
    // Commit is the only path to submission; it builds the text and opens the confirmation dialog.
    source.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.commit();
      }
    });
  }

  @Override
  public void unBind(FeedbackActivity target) {
    target.toolbar = null;
    target.selectImg1 = null;
    target.selectImg2 = null;
    target.selectImg3 = null;
    target.feedbackEt = null;
  }
}
