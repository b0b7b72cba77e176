/*
 * Shows each CarChooseItem's name in the row's name view, the only field this adapter binds.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarChooseItem;
import com.belvoro.cssj.others.R;

public class CarCategoryAdapter extends BaseAdapter<CarChooseItem> {

    public CarCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarChooseItem item) {
        holder.setText(R.id.name, item.getName());
    }
}
