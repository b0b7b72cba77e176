/*
 * Shows a car type's name and, when a price exists, that price scaled to units of ten thousand
 * with a 万 suffix.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.CarTypeEntity;

import java.math.BigDecimal;

public class CarTypeAdapter extends BaseAdapter<CarTypeEntity> {

    public CarTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarTypeEntity item) {
        holder.setText(R.id.modelName, item.getName());
        // Visibility is set in both branches because a recycled holder may carry the previous
        // row's state.
        if (Arith.isNull(item.getPrice())) {
            holder.setVisible(R.id.modelPrice, false);
        } else {
            holder.setVisible(R.id.modelPrice, true);
            // The raw price is divided by 10000 through Arith. For example, 150000 gives a
            // quotient of 15, formatted by divide2String and followed by 万.
            String price = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            holder.setText(R.id.modelPrice, price + "万");
        }
    }
}
