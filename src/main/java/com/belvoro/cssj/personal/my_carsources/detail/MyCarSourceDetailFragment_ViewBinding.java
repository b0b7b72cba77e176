/*
 * Wires MyCarSourceDetailFragment's view fields to the views in its inflated layout and later
 * clears them. The constructor looks each view up by id inside the given root view and casts it to
 * the field's type, and unBind sets the same fields back to null. A view field added to the
 * fragment needs a matching line in both places.
 */
package com.belvoro.cssj.personal.my_carsources.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class MyCarSourceDetailFragment_ViewBinding implements UnBinder<MyCarSourceDetailFragment> {

    /**
     * findViewById searches only within source, so source must be the fragment's own inflated
     * layout. A missing id leaves its field null, while a view whose class differs from the cast
     * throws ClassCastException.
     */
    public MyCarSourceDetailFragment_ViewBinding(MyCarSourceDetailFragment target, View source) {

        target.carTypeTv = (TextView) (source.findViewById(R.id.car_type2));
        target.carNameTv = (TextView) (source.findViewById(R.id.carName));
        target.issueDateTv = (TextView) (source.findViewById(R.id.create_date2));
        target.overDateTv = (TextView) (source.findViewById(R.id.over_date));


        target.priceTv = (TextView) (source.findViewById(R.id.sale_price2));
        target.talkPriceTv = (TextView) (source.findViewById(R.id.guide_price2));
        target.guidePriceLL = (RelativeLayout) (source.findViewById(R.id.guidePriceLL));
        target.hasCarTv = (TextView) (source.findViewById(R.id.car_category2));
        target.colorTv = (TextView) (source.findViewById(R.id.car_color));
        target.voucherTv = (TextView) (source.findViewById(R.id.car_voucher));
        target.carLocationTv = (TextView) (source.findViewById(R.id.car_location));
        target.carLocationTitleTv = (TextView) (source.findViewById(R.id.car_location_title));
        target.sellAreaTv = (TextView) (source.findViewById(R.id.car_sell_area));


        target.carConfigTv = (TextView) (source.findViewById(R.id.car_config));
        target.remarkTv = (TextView) (source.findViewById(R.id.car_other));


        target.recyclerView = (RecyclerView) (source.findViewById(R.id.recyclerView));

        target.car_sell_areaRL = (RelativeLayout) (source.findViewById(R.id.car_sell_areaRL));
        target.car_voucherRL = (RelativeLayout) (source.findViewById(R.id.car_voucherRL));
        target.car_locationLL = (LinearLayout) (source.findViewById(R.id.car_locationLL));
        target.car_configLL = (LinearLayout) (source.findViewById(R.id.car_configLL));
        target.car_otherLL = (LinearLayout) (source.findViewById(R.id.car_otherLL));

    }

    /**
     * Nulling each field that the constructor set drops the fragment's references to the views, so
     * any later access to these fields sees null rather than old views.
     */
    @Override
    public void unBind(MyCarSourceDetailFragment target) {


        target.carTypeTv = null;
        target.carNameTv = null;
        target.issueDateTv = null;
        target.overDateTv = null;

        target.priceTv = null;
        target.talkPriceTv = null;
        target.guidePriceLL = null;
        target.hasCarTv = null;
        target.colorTv = null;
        target.voucherTv = null;
        target.carLocationTv = null;
        target.carLocationTitleTv = null;
        target.sellAreaTv = null;

        target.carConfigTv = null;
        target.remarkTv = null;
        target.recyclerView = null;

        target.car_sell_areaRL = null;
        target.car_voucherRL = null;
        target.car_locationLL = null;
        target.car_configLL = null;
        target.car_otherLL = null;

    }

}
