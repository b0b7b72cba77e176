/*
 * Binds CheckOutVehicleDetailActivity's fields to views in the shared check-out layout and
 * releases them again. The constructor runs findViewById for each id and assigns the result to the
 * matching field. unBind sets each of those fields back to null. Unlike the add screen's binding,
 * it attaches no click listener and also binds bottomLL.
 */
package com.belvoro.cssj.finance.deposit.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class CheckOutVehicleDetailActivity_ViewBinding implements UnBinder<CheckOutVehicleDetailActivity> {
    /**
     * Views are looked up in the given root view; any id the layout lacks leaves its field null,
     * and the activity's onCreate would then fail on first use of that field.
     */
    public CheckOutVehicleDetailActivity_ViewBinding(CheckOutVehicleDetailActivity activity, View view) {
        activity.toolbar = view.findViewById(R.id.commonToolbar);
        activity.carOrderTv = view.findViewById(R.id.carOrder);
        activity.carNameTv = view.findViewById(R.id.carName);
        activity.guidePriceTv = view.findViewById(R.id.guidePrice);
        activity.colorTv = view.findViewById(R.id.color);
        activity.carConfigTv = view.findViewById(R.id.carConfig);
        activity.carNumberTv = view.findViewById(R.id.carNumber);
        activity.addDateTv = view.findViewById(R.id.addDate);
        activity.buyCompanyNameTv = view.findViewById(R.id.buyCompanyName);
        activity.buyPersonNameTv = view.findViewById(R.id.buyPersonName);
        activity.buyPhoneTv = view.findViewById(R.id.buyPhone);
        activity.salePriceTv = view.findViewById(R.id.salePrice);
        activity.dingjinTv = view.findViewById(R.id.dingjin);
        activity.productionDateTv = view.findViewById(R.id.productionDate);
        activity.shouxuTv = view.findViewById(R.id.shouxu);
        activity.sendDateTv = view.findViewById(R.id.sendDate);
        activity.dcdpTv = view.findViewById(R.id.dcdp);
        activity.gotCarDateTv = view.findViewById(R.id.gotCarDate);
        activity.buyRemarkTv = view.findViewById(R.id.buyRemark);
        activity.sysRemarkTv = view.findViewById(R.id.sysRemark);
        activity.yesCB = view.findViewById(R.id.yes);
        activity.noCB = view.findViewById(R.id.no);
        activity.keyNumberEt = view.findViewById(R.id.keyNumberEt);
        activity.carVinEt = view.findViewById(R.id.carVinEt);
        activity.yancheDateEt = view.findViewById(R.id.yancheDateEt);
        activity.yancheRemarkEt = view.findViewById(R.id.yancheRemarkEt);
        // The mapping is crossed relative to the names: recyclerView2 gets recycler_view4 and
        // recyclerView3 gets recycler_view2. It matches the add screen's binding, so both
        // activities use the same grid for the same data.
        activity.recyclerView2 = view.findViewById(R.id.recycler_view4);
        activity.recyclerView3 = view.findViewById(R.id.recycler_view2);
        activity.orderTv = view.findViewById(R.id.orderTv);
        activity.orderImg = view.findViewById(R.id.orderImg);
        // Needed so onCreate can hide the bottom bar; the add screen's binding does not bind this
        // view.
        activity.bottomLL = view.findViewById(R.id.bottomLL);
    }

    /**
     * Releases the bound views by nulling the same fields the constructor set, bottomLL included.
     * Any call into the activity that touches a view afterwards would meet null fields.
     */
    @Override
    public void unBind(CheckOutVehicleDetailActivity activity) {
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
        activity.bottomLL = null;
    }
}
