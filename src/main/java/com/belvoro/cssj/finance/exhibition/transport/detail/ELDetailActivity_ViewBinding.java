/*
 * Binds ELDetailActivity's text fields, checkboxes, remark box and audit-time row to the layout by
 * id, and clears those references in unBind. It also attaches the submit handler: a click on the
 * view with id rightTv calls target.commit(), which validates the choice and then asks for
 * confirmation before anything is posted.
 */
package com.belvoro.cssj.finance.exhibition.transport.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class ELDetailActivity_ViewBinding implements UnBinder<ELDetailActivity> {
	@Override
	public void unBind(ELDetailActivity target) {
		// Only the field references are cleared; the click listener stays on the rightTv view.
		target.toolbar = null;
		target.basicFee = null;
		target.mileage = null;
		target.estimeatedDays = null;
		target.logisticsCompany = null;
		target.driverInfo = null;
		target.destination = null;
		target.estimatedInspectTime = null;
		target.logisticsFee = null;
		target.agree = null;
		target.disagree = null;
		target.remarkEt = null;
		target.addDateTv = null;
		target.auditTimeTv = null;
		target.auditTimeLL = null;
	}

	/**
	 * Both parameters are final because the anonymous click listener below captures target.
	 */
	public ELDetailActivity_ViewBinding(final ELDetailActivity target, final View view){
		target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
		target.basicFee = (TextView) view.findViewById(R.id.basicFee);
		target.mileage = (TextView) view.findViewById(R.id.mileage);
		target.estimeatedDays = (TextView) view.findViewById(R.id.estimeatedDays);
		target.logisticsCompany = (TextView) view.findViewById(R.id.logisticsCompany);
		target.driverInfo = (TextView) view.findViewById(R.id.driverInfo);
		target.destination = (TextView) view.findViewById(R.id.destination);
		target.estimatedInspectTime = (TextView) view.findViewById(R.id.estimatedInspectTime);
		target.logisticsFee = (TextView) view.findViewById(R.id.logisticsFee);
		target.agree = (CheckBox) view.findViewById(R.id.agree);
		target.disagree = (CheckBox) view.findViewById(R.id.disagree);
		// The field names differ from their ids here: remarkEt uses remark, addDateTv uses addTime
		// and auditTimeTv uses auditTime.
		target.remarkEt = (EditText) view.findViewById(R.id.remark);
		target.addDateTv = (TextView) view.findViewById(R.id.addTime);
		target.auditTimeTv = (TextView) view.findViewById(R.id.auditTime);
		target.auditTimeLL = (LinearLayout) view.findViewById(R.id.auditTimeLL);
		// The debouncing listener routes the click through doClick, so the activity's commit
		// method is the single place where submission is handled.
		view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.commit();
			}
		});

	}
}
