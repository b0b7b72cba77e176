/*
 * Links the activity's view fields to the views under a given root by resource id and wires the
 * commit button to the activity's commit method. The constructor assigns directly into the
 * activity's package-private fields, which is why both classes sit in the same package. unBind
 * sets those same fields back to null, so the activity no longer holds references to the views.
 */
package com.belvoro.cssj.finance.deposit.pickup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class PickUpVehicleActivity_ViewBinding implements UnBinder<PickUpVehicleActivity> {

    /**
     * Each lookup is cast to the field's type, so a layout view of a different class throws
     * ClassCastException here, while a missing id only leaves the field null until the activity
     * uses it.
     */
    public PickUpVehicleActivity_ViewBinding(final PickUpVehicleActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.carOrderTv = (TextView) view.findViewById(R.id.carOrder);
        target.carNameTv = (TextView) view.findViewById(R.id.carName);
        target.guidePriceTv = (TextView) view.findViewById(R.id.guidePrice);
        target.colorTv = (TextView) view.findViewById(R.id.color);
        target.carConfigTv = (TextView) view.findViewById(R.id.carConfig);
        target.carNumberTv = (TextView) view.findViewById(R.id.carNumber);
        target.addDateTv = (TextView) view.findViewById(R.id.addDate);
        target.saleCompanyNameTv = (TextView) view.findViewById(R.id.saleCompanyName);
        target.salePersonNameTv = (TextView) view.findViewById(R.id.salePersonName);
        target.salePhoneTv = (TextView) view.findViewById(R.id.salePhone);
        target.saleRemarkTv = (TextView) view.findViewById(R.id.saleRemark);
        target.buyCompanyNameTv = (TextView) view.findViewById(R.id.buyCompanyName);
        target.buyPersonNameTv = (TextView) view.findViewById(R.id.buyPersonName);
        target.buyPhoneTv = (TextView) view.findViewById(R.id.buyPhone);
        target.salePriceTv = (TextView) view.findViewById(R.id.salePrice);
        target.dingjinTv = (TextView) view.findViewById(R.id.dingjin);
        target.productionDateTv = (TextView) view.findViewById(R.id.productionDate);
        target.shouxuTv = (TextView) view.findViewById(R.id.shouxu);
        target.sendDateTv = (TextView) view.findViewById(R.id.sendDate);
        target.dcdpTv = (TextView) view.findViewById(R.id.dcdp);
        target.gotCarDateTv = (TextView) view.findViewById(R.id.gotCarDate);
        target.buyRemarkTv = (TextView) view.findViewById(R.id.buyRemark);
        target.carVinTv = (TextView) view.findViewById(R.id.carVin);
        target.yancheDateTv = (TextView) view.findViewById(R.id.yancheDate);
        target.yancheRemarkTv = (TextView) view.findViewById(R.id.yancheRemark);
        target.yesCB = (CheckBox) view.findViewById(R.id.yes);
        target.noCB = (CheckBox) view.findViewById(R.id.no);
        target.keyNumberTv = (TextView) view.findViewById(R.id.keyNumber);
        target.commitBtn = (TextView) view.findViewById(R.id.commitBtn);
        // recycler_view2 to recycler_view4 map in order to recyclerView2 to recyclerView4, and the
        // activity pairs each one with its own photo list.
        target.recyclerView2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) view.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) view.findViewById(R.id.recycler_view4);
        target.orderTv = (TextView) view.findViewById(R.id.orderTv);
        target.orderImg = (ImageView) view.findViewById(R.id.orderImg);
        target.bottomLL = (LinearLayout) view.findViewById(R.id.bottomLL);
        // The button is looked up again instead of reusing target.commitBtn, so a missing
        // commitBtn id throws NullPointerException during binding rather than later. commit must
        // stay accessible from this class, which is why the activity declares it public.
        view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
    }

    /**
     * Clears every view field the constructor set but leaves the click listener on the button, so
     * any activity code that reads a view after this point sees null.
     */
    @Override
    public void unBind(PickUpVehicleActivity target) {
        target.toolbar = null;
        target.carOrderTv = null;
        target.carNameTv = null;
        target.guidePriceTv = null;
        target.colorTv = null;
        target.carConfigTv = null;
        target.carNumberTv = null;
        target.addDateTv = null;
        target.saleCompanyNameTv = null;
        target.salePersonNameTv = null;
        target.salePhoneTv = null;
        target.saleRemarkTv = null;
        target.buyCompanyNameTv = null;
        target.buyPersonNameTv = null;
        target.buyPhoneTv = null;
        target.salePriceTv = null;
        target.dingjinTv = null;
        target.productionDateTv = null;
        target.shouxuTv = null;
        target.sendDateTv = null;
        target.dcdpTv = null;
        target.gotCarDateTv = null;
        target.buyRemarkTv = null;
        target.carVinTv = null;
        target.yancheDateTv = null;
        target.yancheRemarkTv = null;
        target.yesCB = null;
        target.noCB = null;
        target.keyNumberTv = null;
        target.commitBtn = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;
        target.orderTv = null;
        target.orderImg = null;
        target.bottomLL = null;
    }
}
