/*
 * Binds the add-check-out screen's views to fields of AddCheckOutVehicleActivity and wires its
 * commit button. The constructor looks up each view by resource id in the given root view and
 * assigns it straight to a field of the target. unBind later sets those same fields back to null.
 * The commit button is not kept in a field; it only gets a click listener that calls
 * target.commit().
 */
package com.belvoro.cssj.finance.deposit.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AddCheckOutVehicleActivity_ViewBinding implements UnBinder<AddCheckOutVehicleActivity> {
    /**
     * Any id missing from the inflated layout makes findViewById return null, so the matching
     * field stays null; for commitBtn the setOnClickListener call would throw a
     * NullPointerException.
     */
    public AddCheckOutVehicleActivity_ViewBinding(final AddCheckOutVehicleActivity target, View view) {
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.carOrderTv = view.findViewById(R.id.carOrder);
        target.carNameTv = view.findViewById(R.id.carName);
        target.guidePriceTv = view.findViewById(R.id.guidePrice);
        target.colorTv = view.findViewById(R.id.color);
        target.carConfigTv = view.findViewById(R.id.carConfig);
        target.carNumberTv = view.findViewById(R.id.carNumber);
        target.addDateTv = view.findViewById(R.id.addDate);
        target.buyCompanyNameTv = view.findViewById(R.id.buyCompanyName);
        target.buyPersonNameTv = view.findViewById(R.id.buyPersonName);
        target.buyPhoneTv = view.findViewById(R.id.buyPhone);
        target.salePriceTv = view.findViewById(R.id.salePrice);
        target.dingjinTv = view.findViewById(R.id.dingjin);
        target.productionDateTv = view.findViewById(R.id.productionDate);
        target.shouxuTv = view.findViewById(R.id.shouxu);
        target.sendDateTv = view.findViewById(R.id.sendDate);
        target.dcdpTv = view.findViewById(R.id.dcdp);
        target.gotCarDateTv = view.findViewById(R.id.gotCarDate);
        target.buyRemarkTv = view.findViewById(R.id.buyRemark);
        target.sysRemarkTv = view.findViewById(R.id.sysRemark);
        target.yesCB = view.findViewById(R.id.yes);
        target.noCB = view.findViewById(R.id.no);
        target.keyNumberEt = view.findViewById(R.id.keyNumberEt);
        target.carVinEt = view.findViewById(R.id.carVinEt);
        target.yancheDateEt = view.findViewById(R.id.yancheDateEt);
        target.yancheRemarkEt = view.findViewById(R.id.yancheRemarkEt);
        // Field names and id suffixes do not line up here: recyclerView2 gets recycler_view4 and
        // recyclerView3 gets recycler_view2.
        target.recyclerView2 = view.findViewById(R.id.recycler_view4);
        target.recyclerView3 = view.findViewById(R.id.recycler_view2);
        target.orderTv = view.findViewById(R.id.orderTv);
        target.orderImg = view.findViewById(R.id.orderImg);
        // The listener is a DebouncingOnClickListener whose doClick forwards to target.commit();
        // target is declared final so this anonymous class can capture it.
        view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commit();
            }
        });
    }

    /**
     * Clears every field the constructor assigned, including orderTv and orderImg, so the activity
     * no longer holds these views. The commitBtn listener is not removed and stays on its view.
     */
    @Override
    public void unBind(AddCheckOutVehicleActivity activity) {
        activity.toolbar = null;
        activity.carOrderTv = null;
        activity.carNameTv = null;
        activity.guidePriceTv = null;
        activity.colorTv = null;
        activity.carConfigTv = null;
        activity.carNumberTv = null;
        activity.addDateTv = null;
        activity.buyCompanyNameTv = null;
        activity.buyPersonNameTv = null;
        activity.buyPhoneTv = null;
        activity.salePriceTv = null;
        activity.dingjinTv = null;
        activity.productionDateTv = null;
        activity.shouxuTv = null;
        activity.sendDateTv = null;
        activity.dcdpTv = null;
        activity.gotCarDateTv = null;
        activity.buyRemarkTv = null;
        activity.sysRemarkTv = null;
        activity.yesCB = null;
        activity.noCB = null;
        activity.keyNumberEt = null;
        activity.carVinEt = null;
        activity.yancheDateEt = null;
        activity.yancheRemarkEt = null;
        activity.recyclerView2 = null;
        activity.recyclerView3 = null;
        activity.orderTv = null;
        activity.orderImg = null;
    }
}
