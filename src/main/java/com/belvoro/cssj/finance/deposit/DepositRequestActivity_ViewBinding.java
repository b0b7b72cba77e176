/*
 * Connects a DepositRequestActivity to its layout. Every display TextView and input EditText field
 * is looked up by id and assigned, and the commit button gets a debounced listener that calls
 * commit. unBind sets each of those fields back to null, so the activity must not use them after
 * unbinding.
 */
package com.belvoro.cssj.finance.deposit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class DepositRequestActivity_ViewBinding implements UnBinder<DepositRequestActivity> {
	@Override
	public void unBind(DepositRequestActivity target) {
		target.toolbar = null;
		target.saleCompanyNameTv = null;
		target.salePersonNameTv = null;
		target.salePhoneTv = null;
		target.carNameTv = null;
		target.guidePriceTv = null;
		target.colorTv = null;
		target.carConfigTv = null;
		target.buyCompanyNameTv = null;
		target.buyPersonNameTv = null;
		target.buyPhoneTv = null;
		target.carNumberEt = null;
		target.productionDateEt = null;
		target.shouxuEt = null;
		target.sendDateEt = null;
		target.dcdpEt = null;
		target.gotCarDateEt = null;
		target.buyRemarkEt = null;
	}

	/**
	 * All fields are assigned before the click listener is attached, so commit always finds its
	 * inputs bound.
	 */
	public DepositRequestActivity_ViewBinding(final DepositRequestActivity target, View source) {
		target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
		target.saleCompanyNameTv = (TextView) source.findViewById(R.id.saleCompanyName);
		target.salePersonNameTv = (TextView) source.findViewById(R.id.salePersonName);
		target.salePhoneTv = (TextView) source.findViewById(R.id.salePhone);
		target.carNameTv = (TextView) source.findViewById(R.id.carName);
		target.guidePriceTv = (TextView) source.findViewById(R.id.guidePrice);
		target.colorTv = (TextView) source.findViewById(R.id.color);
		target.carConfigTv = (TextView) source.findViewById(R.id.carConfig);
		target.buyCompanyNameTv = (TextView) source.findViewById(R.id.buyCompanyName);
		target.buyPersonNameTv = (TextView) source.findViewById(R.id.buyPersonName);
		target.buyPhoneTv = (TextView) source.findViewById(R.id.buyPhone);
		// The input fields from here on are the ones params reads when the form is sent.
		target.carNumberEt = (EditText) source.findViewById(R.id.carNumberEt);
		target.productionDateEt = (EditText) source.findViewById(R.id.productionDateEt);
		target.shouxuEt = (EditText) source.findViewById(R.id.shouxuEt);
		target.sendDateEt = (EditText) source.findViewById(R.id.sendDateEt);
		target.dcdpEt = (EditText) source.findViewById(R.id.dcdpEt);
		target.gotCarDateEt = (EditText) source.findViewById(R.id.gotCarDateEt);
		target.buyRemarkEt = (EditText) source.findViewById(R.id.buyRemarkEt);

		// commitBtn is looked up without keeping a field, so unBind has nothing to clear for it.
		source.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.commit();
			}
		});
	}
}
