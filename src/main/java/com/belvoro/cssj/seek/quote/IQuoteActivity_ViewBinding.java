/*
 * Connects IQuoteActivity's view fields to views in the inflated layout by resource id. It also
 * wires the commit button, the validity field and the location field to commit, chooseTime and
 * chooseCarLocation, each through a DebouncingOnClickListener. unBind clears the same view fields
 * again. ButterKnife.bind in the activity's onCreate must run before the activity touches any of
 * these fields.
 */
package com.belvoro.cssj.seek.quote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.seek.R;

public class IQuoteActivity_ViewBinding implements UnBinder<IQuoteActivity> {
    /**
     * Every lookup searches the given root view, and each result is cast straight to its field's
     * type.
     */
    public IQuoteActivity_ViewBinding(IQuoteActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.carNameTv = (TextView) source.findViewById(R.id.carName);
        target.issueDateTv = (TextView) source.findViewById(R.id.issueDate);
        target.overTimeTv = (TextView) source.findViewById(R.id.overTime);
        target.carColorTv = (TextView) source.findViewById(R.id.carColor);
        target.wantPriceTv = (TextView) source.findViewById(R.id.wantPriceTv);
        target.cityTv = (TextView) source.findViewById(R.id.cityTv);
        target.areaTv = (TextView) source.findViewById(R.id.areaTv);
        target.carConfigTv = (TextView) source.findViewById(R.id.carConfig);
        target.otherTv = (TextView) source.findViewById(R.id.otherTv);
        target.guidePriceLL = (RelativeLayout) source.findViewById(R.id.guidePriceLL);
        target.carConfigLL = (LinearLayout) source.findViewById(R.id.carConfigLL);
        target.remarkEt = (EditText) source.findViewById(R.id.remarkEt);
        target.priceLayout = (LinearLayout) source.findViewById(R.id.priceLayout);
        target.whereCarTv = (TextView) source.findViewById(R.id.whereCar);
        target.inTimeTv = (TextView) source.findViewById(R.id.inTime);
        target.agree1 = (CheckBox) source.findViewById(R.id.agree1);
        target.disagree1 = (CheckBox) source.findViewById(R.id.disagree1);
        target.agree2 = (CheckBox) source.findViewById(R.id.agree2);
        target.disagree2 = (CheckBox) source.findViewById(R.id.disagree2);
        target.agree3 = (CheckBox) source.findViewById(R.id.agree3);
        target.disagree3 = (CheckBox) source.findViewById(R.id.disagree3);
        target.agree4 = (CheckBox) source.findViewById(R.id.agree4);
        target.disagree4 = (CheckBox) source.findViewById(R.id.disagree4);

        // The commit button is only used to attach its click handler and is not stored on the
        // activity.
        View commitBtn = source.findViewById(R.id.commitBtn);
        commitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });

        // This is the same R.id.inTime view already stored as inTimeTv, looked up again here to
        // attach its click handler.
        View inTimeTv = source.findViewById(R.id.inTime);
        inTimeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseTime();
            }
        });
        // This is the same R.id.whereCar view already stored as whereCarTv, used as the tap target
        // that opens the area picker.
        View whereCarTv = source.findViewById(R.id.whereCar);
        whereCarTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCarLocation();
            }
        });
    }

    /**
     * Only the activity's fields are cleared here, and the click listeners set in the constructor
     * stay on their views.
     */
    @Override
    public void unBind(IQuoteActivity target) {
        target.toolbar = null;
        target.carNameTv = null;
        target.issueDateTv = null;
        target.overTimeTv = null;
        target.carColorTv = null;
        target.wantPriceTv = null;
        target.cityTv = null;
        target.areaTv = null;
        target.carConfigTv = null;
        target.otherTv = null;
        target.guidePriceLL = null;
        target.carConfigLL = null;
        target.remarkEt = null;
        target.priceLayout = null;
        target.whereCarTv = null;
        target.inTimeTv = null;
        target.agree1 = null;
        target.disagree1 = null;
        target.agree2 = null;
        target.disagree2 = null;
        target.agree3 = null;
        target.disagree3 = null;
        target.agree4 = null;
        target.disagree4 = null;
    }
}
