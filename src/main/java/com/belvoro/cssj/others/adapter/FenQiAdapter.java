/*
 * Binds an installment order row with its order number, formatted apply date, car and product
 * names, and the term in years. The loan amount and monthly payment are each shown with 元, and any
 * null numeric field leaves its view blank.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.CarPeriodizationOrder;

public class FenQiAdapter extends BaseAdapter<CarPeriodizationOrder> {

    public FenQiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarPeriodizationOrder item) {
        holder.setText(R.id.fenqi_order, item.getOrderNumber());
        String date = DateMathUtils.getDateFormat(item.getApplyTime());
        holder.setText(R.id.fenqi_date, date);
        holder.setText(R.id.car_name, item.getCarName());
        holder.setText(R.id.fenqi_type_name, item.getProductName());
        // Each null field gets "" in its else branch, so a recycled row does not keep the previous
        // order's text.
        if (item.getCarHknx() != null) {
            holder.setText(R.id.advance_date, item.getCarHknx() + "年");
        } else {
            holder.setText(R.id.advance_date, "");
        }
        if (item.getCarDkje() != null) {
            // The amount's string form goes through FmtMicrometer.fmtMicrometer before the 元
            // suffix is added.
            String price = FmtMicrometer.fmtMicrometer(item.getCarDkje().toString());
            holder.setText(R.id.advance_price, price + "元");
        } else {
            holder.setText(R.id.advance_price, "");
        }
        if (item.getMonthlySupply() != null) {
            String mouth = FmtMicrometer.fmtMicrometer(item.getMonthlySupply().toString());
            holder.setText(R.id.advance_mouth, mouth + "元");
        } else {
            holder.setText(R.id.advance_mouth, "");
        }
    }
}
