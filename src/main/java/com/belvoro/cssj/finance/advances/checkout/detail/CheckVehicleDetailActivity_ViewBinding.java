/*
 * Fills the ten view fields of CheckVehicleDetailActivity from the layout and makes a click on the
 * view with id rightTv call the activity's commit. That view is looked up but not stored in a
 * field, so unBind, which nulls the fields, leaves its listener in place.
 */
package com.belvoro.cssj.finance.advances.checkout.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class CheckVehicleDetailActivity_ViewBinding implements UnBinder<CheckVehicleDetailActivity> {

    public CheckVehicleDetailActivity_ViewBinding(final CheckVehicleDetailActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.vinTv = (TextView) source.findViewById(R.id.vin);
        target.remarkTv = (TextView) source.findViewById(R.id.remark);
        target.agree = (CheckBox) source.findViewById(R.id.agree);
        target.disagree = (CheckBox) source.findViewById(R.id.disagree);
        target.confirmRemarkEt = (EditText) source.findViewById(R.id.confirmRemark);
        target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.addDateTv = (TextView) source.findViewById(R.id.addTime);
        target.auditTimeTv = (TextView) source.findViewById(R.id.auditTime);
        target.auditTimeLL = (LinearLayout) source.findViewById(R.id.auditTimeLL);

        // The listener is attached whatever the status; for read-only inspections the activity's
        // initState hides this text instead.
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commit();
            }
        });
    }

    /**
     * After this, the activity's view fields are null, so commit and serView must not run.
     */
    @Override
    public void unBind(CheckVehicleDetailActivity target) {
        target.toolbar = null;
        target.vinTv = null;
        target.remarkTv = null;
        target.agree = null;
        target.disagree = null;
        target.confirmRemarkEt = null;
        target.recyclerView = null;
        target.addDateTv = null;
        target.auditTimeTv = null;
        target.auditTimeLL = null;
    }

}
