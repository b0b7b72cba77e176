/*
 * Connects CompanyViewActivity to its layout. The constructor looks up the toolbar, seven text
 * views and two photo grids by id into the activity's fields and sends a debounced click on
 * rightImg to call. unBind sets those same fields back to null.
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
 * @see CompanyViewActivity
*/ 
	public class CompanyViewActivity_ViewBinding implements UnBinder<CompanyViewActivity> {

/**
 * Each cast assumes the view with that id has the cast type; the target fields are package-private
 * so this class can assign them.
 */
public  CompanyViewActivity_ViewBinding(final CompanyViewActivity target, View view) {
    target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    target.companyName = (TextView) view.findViewById(R.id.companyName);
    target.companyArea = (TextView) view.findViewById(R.id.companyArea);
    target.companyAddress = (TextView) view.findViewById(R.id.companyAddress);
    target.companyCode = (TextView) view.findViewById(R.id.companyCode);
    target.companyLegalPersonName = (TextView) view.findViewById(R.id.companyLegalPersonName);
    target.companyLegalPersonPhone = (TextView) view.findViewById(R.id.companyLegalPersonPhone);
    target.companyLegalPersonCode = (TextView) view.findViewById(R.id.companyLegalPersonCode);
    // The business licence grid uses the id recyclerView and the legal person grid uses
    // legalPersonRecyclerView; swapping them would send each image list to the other grid.
    target.recyclerView1 = (RecyclerView) view.findViewById(R.id.recyclerView);
    target.recyclerView2 = (RecyclerView) view.findViewById(R.id.legalPersonRecyclerView);
      view.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
	}
		
	
	/**
	 * Clears only the fields; the rightImg listener stays attached to its view.
	 */
	@Override
	public void unBind(CompanyViewActivity target) {
			target.toolbar = null;
      target.companyName = null;
      target.companyArea = null;
      target.companyAddress = null;
      target.companyCode = null;
      target.companyLegalPersonName = null;
      target.companyLegalPersonPhone = null;
      target.companyLegalPersonCode = null;
      target.recyclerView1 = null;
      target.recyclerView2 = null;
	}

}
