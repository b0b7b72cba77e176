/*
 * Fills a vehicle-check list row from CheckVehicle. The order number, car name and VIN are shown
 * as raw text, plus a submit date formatted by DateMathUtils.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.CheckVehicle;

public class CheckVehicleAdapter extends BaseAdapter<CheckVehicle> {
    public CheckVehicleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckVehicle item) {
        helper.setText(R.id.check_order, item.getOrderNumber());
        helper.setText(R.id.check_car_name, item.getCarName());
        helper.setText(R.id.check_no, item.getVin());
        // A null submit date hides the date view. The other branch sets visibility back to true,
        // since the reused view may have been hidden for an earlier item.
        if (item.getSummitDate()==null) {
            helper.setVisible(R.id.check_date, false);
        } else {
            final String price = DateMathUtils.getDateFormat(item.getSummitDate());
            helper.setVisible(R.id.check_date, true);
            helper.setText(R.id.check_date, price);
        }
    }
}
