/*
 * Wires the activity's views and click handlers from its layout, and clears them again. The
 * constructor casts each findViewById result into its field and routes chooseCar and submitBtn
 * clicks through DebouncingOnClickListener. unBind nulls the same eight view fields.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class IssueMortgageCarActivity_ViewBinding implements UnBinder<IssueMortgageCarActivity> {

    public IssueMortgageCarActivity_ViewBinding(final IssueMortgageCarActivity target, View source) {
        target.toolbar = (CommonToolbar)source.findViewById(R.id.commonToolbar);
		target.carNameTv = (TextView)source.findViewById(R.id.advance_carInfo);
		target.carAmountEt = (EditText)source.findViewById(R.id.advance_carAmount);
		target.carConfigEt = (EditText)source.findViewById(R.id.carConfigEt);
		target.totalPriceEt = (EditText)source.findViewById(R.id.advance_total_price);
		target.showPriceTv = (TextView)source.findViewById(R.id.showPrice);
		target.paymentAmountEt = (EditText)source.findViewById(R.id.advance_payment_amount);
		target.recyclerView = (RecyclerView)source.findViewById(R.id.recycler_view);
		// A debouncing listener guards against rapid repeat taps firing chooseCar or submitBtn
		// more than once.
		source.findViewById(R.id.chooseCar).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.chooseCar();
			}
		});
		source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.submitBtn();
			}
		});
	}

	@Override
	public void unBind(IssueMortgageCarActivity target) {
        // After unBind the activity's view fields are null, so no code may touch them later.
        target.toolbar = null;
		target.carNameTv = null;
		target.carAmountEt = null;
		target.carConfigEt = null;
		target.totalPriceEt = null;
		target.showPriceTv = null;
		target.paymentAmountEt = null;
		target.recyclerView = null;
	}
}
