/*
 * Fills one row of the logistics order list by copying each LogisticsOrder field into its own text
 * view. The order number gets the "订单号：" label in front, and the price is formatted by
 * FmtMicrometer and followed by "元".
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.LogisticsOrder;

public class TransportAdapter extends BaseAdapter<LogisticsOrder> {

    public TransportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsOrder item) {
        helper.setText(R.id.logistics_order, "订单号：" + item.getOrderNumber());
        helper.setText(R.id.logistics_date, item.getCreateTime());
        helper.setText(R.id.logistics_car_name, item.getCarName());
        helper.setText(R.id.logistics_num, String.valueOf(item.getAmount()));
        helper.setText(R.id.logistics_color, item.getColor());
        helper.setText(R.id.logistics_start, item.getStartCity());
        helper.setText(R.id.logistics_end, item.getEndCity());
        // A null price blanks the view, so a recycled row never keeps the price of the order it
        // showed before.
        if (item.getPrice() != null) {
            helper.setText(R.id.logistics_price, FmtMicrometer.fmtMicrometer(item.getPrice().toString()) + "元");
        } else {
            helper.setText(R.id.logistics_price, "");
        }
    }
}
