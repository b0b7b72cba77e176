/*
 * Connects a DepositActivity to its views. It looks up the toolbar by id and attaches debounced
 * click listeners that pass taps on the yixiang and order views to the activity methods of the
 * same names. unBind later clears the toolbar reference.
 */
package com.belvoro.cssj.finance.deposit;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class DepositActivity_ViewBinding implements UnBinder<DepositActivity> {


	public DepositActivity_ViewBinding(final DepositActivity target, View source) {
		target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);

		source.findViewById(R.id.yixiang).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.yixiang();
			}
		});

		source.findViewById(R.id.order).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.order();
			}
		});
	}

	@Override
	public void unBind(DepositActivity target) {
		// Only toolbar is cleared; the click listeners stay attached to their views.
		target.toolbar = null;
	}
}
