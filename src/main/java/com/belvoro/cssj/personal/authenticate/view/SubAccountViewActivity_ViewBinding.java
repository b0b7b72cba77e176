/*
 * Connects SubAccountViewActivity to its layout. The constructor looks up the toolbar, four text
 * views and the photo grid by id into the activity's fields and routes a debounced click on
 * rightImg to call. unBind nulls those fields.
 */
package com.belvoro.cssj.personal.authenticate.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

/**
 * @see SubAccountViewActivity
*/
	public class SubAccountViewActivity_ViewBinding implements UnBinder<SubAccountViewActivity> {

/**
 * Each cast assumes the id names a view of the cast type; the fields are package-private in the
 * activity so they can be set here.
 */
public  SubAccountViewActivity_ViewBinding(final SubAccountViewActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.companyName = (TextView) view.findViewById(R.id.companyName);
    target.companyArea = (TextView) view.findViewById(R.id.companyArea);
    target.companyAddress = (TextView) view.findViewById(R.id.companyAddress);
    target.companyCode = (TextView) view.findViewById(R.id.companyCode);
    target.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
      view.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
	}
		
	
	/**
	 * Only the fields are cleared; the click listener stays on its view.
	 */
	@Override
	public void unBind(SubAccountViewActivity target) {
			target.toolbar = null;
      target.companyName = null;
      target.companyArea = null;
      target.companyAddress = null;
      target.companyCode = null;
      target.recyclerView = null;
	}

}
