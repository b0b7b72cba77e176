/*
 * Shows a car source as sub-brand, series and model name joined by spaces, and its price in units
 * of ten thousand.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.PriceCarSource;

import java.math.BigDecimal;

public class PriceAdapter extends BaseAdapter<PriceCarSource> {
    public PriceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PriceCarSource item) {
        holder.setText(R.id.carName, item.getCarSubBrandName() + " " + item.getCarSeriesName() + " " + item.getName());
        // A missing price hides the price view, and it is made visible again explicitly for
        // recycled rows.
        if (Arith.isNull(item.getPrice())) {
            holder.setVisible(R.id.price, false);
        } else {
            holder.setVisible(R.id.price, true);
            // The raw price is divided by 10000, as in CarTypeAdapter, but no 万 suffix is added.
            // For example, 150000 shows as the formatted form of 15.
            String price = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            holder.setText(R.id.price, price);
        }
    }
}
