/*
 * Fills a row layout that has a price slot with just an ItemEntity's text, hiding modelPrice on
 * every row.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.ItemEntity;
import com.belvoro.cssj.others.R;

public class CarAreaAdapter extends BaseAdapter<ItemEntity> {

    public CarAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemEntity item) {
        holder.setText(R.id.modelName, item.getText());
        holder.setVisible(R.id.modelPrice, false);
    }
}
