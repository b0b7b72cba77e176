/*
 * Assigns StorageDetailActivity's ten view fields by id lookup in the given root view, and in
 * unBind sets the same ten back to null; no click listeners are attached.
 */
package com.belvoro.cssj.personal.storage;

import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class StorageDetailActivity_ViewBinding implements UnBinder<StorageDetailActivity> {

    @Override
    public void unBind(StorageDetailActivity target) {
        // unBind must null every field the constructor assigns, so a field added to one list
        // belongs in the other too.
        target.toolbar = null;
        target.storeOrderTv = null;
        target.storeDateTv = null;
        target.storeStatusTv = null;
        target.storeDealerTv = null;
        target.storeCarNameTv = null;
        target.storeVinTv = null;
        target.storeColorTv = null;
        target.storeParamsTv = null;
        target.storeRemarkTv = null;
    }

    public StorageDetailActivity_ViewBinding(StorageDetailActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById( R.id.commonToolbar);
        target.storeOrderTv = (TextView) view.findViewById(R.id.store_order);
        target.storeDateTv = (TextView) view.findViewById(R.id.store_date);
        target.storeStatusTv = (TextView) view.findViewById(R.id.store_status);
        target.storeDealerTv = (TextView) view.findViewById(R.id.store_dealer);
        // The ids drop the Tv suffix and do not always follow the field names: store_car fills
        // storeCarNameTv and store_order fills storeOrderTv.
        target.storeCarNameTv = (TextView) view.findViewById(R.id.store_car);
        target.storeVinTv = (TextView) view.findViewById(R.id.store_vin);
        target.storeColorTv = (TextView) view.findViewById(R.id.store_color);
        target.storeParamsTv = (TextView) view.findViewById(R.id.store_params);
        target.storeRemarkTv = (TextView) view.findViewById(R.id.store_remark);
    }

}
