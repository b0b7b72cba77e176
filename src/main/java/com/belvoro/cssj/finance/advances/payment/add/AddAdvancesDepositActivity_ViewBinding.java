/*
 * Finds the add-deposit screen's toolbar, order and amount labels, remark field and photo grid by
 * id and stores them in the activity's fields. It attaches click listeners as well: the toolbar's
 * right text calls commit and the choose button calls choose. unBind nulls those nine fields but
 * leaves both listeners attached.
 */
package com.belvoro.cssj.finance.advances.payment.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AddAdvancesDepositActivity_ViewBinding implements UnBinder<AddAdvancesDepositActivity> {
	public AddAdvancesDepositActivity_ViewBinding(final AddAdvancesDepositActivity target, View source) {
		target.toolbar = source.findViewById(R.id.commonToolbar);
		target.orderNumberTv = source.findViewById(R.id.orderNumber);
		target.carNameTv = source.findViewById(R.id.carName);
		target.totalPriceTv = source.findViewById(R.id.totalPrice);
		target.earnestTv = source.findViewById(R.id.earnest);
		target.paymentAmountTv = source.findViewById(R.id.paymentAmount);
		target.depositTv = source.findViewById(R.id.deposit);
		target.remarkEt = source.findViewById(R.id.remark);
		target.recyclerView = source.findViewById(R.id.recycler_view);
		View view;
		// Both click targets must be present in the inflated layout; a missing id gives null here
		// and setOnClickListener would throw.
		view = source.findViewById(R.id.rightTv);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				target.commit();
			}
		});
		view = source.findViewById(R.id.chooseBtn);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {

				target.choose();
			}
		});
	}

	@Override
	public void unBind(AddAdvancesDepositActivity target) {
		target.toolbar = null;
		target.orderNumberTv = null;
		target.carNameTv = null;
		target.totalPriceTv = null;
		target.earnestTv = null;
		target.paymentAmountTv = null;
		target.depositTv = null;
		target.remarkEt = null;
		target.recyclerView = null;
	}
}
