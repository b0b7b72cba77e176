/*
 * Builds a two-type list from the given SeriesFilter items, where each item's view type picks
 * between the letter-header layout and the series-row layout. Both types show the item's name.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.model.SeriesFilter;
import com.belvoro.cssj.others.R;

import java.util.List;

public class SeriesAdapter extends BaseMultiAdapter<SeriesFilter> {

    public SeriesAdapter(List<SeriesFilter> list) {
        super(list);
        // 1: 字母分组标题, 2: 车系名称
        addItemType(1, R.layout.adapter_brand);
        // The type numbers registered here are the cases convert switches on, so a new type needs
        // both a layout registered here and a case in convert.
        addItemType(2, R.layout.adapter_brand_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeriesFilter item) {
        // The type comes from the holder, which the base class derives from each item, so header
        // and series rows bind different text views.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.brandName, item.getName());
                break;
            case 2:
                holder.setText(R.id.brandItemName, item.getName());
                // Only series rows register clickRL, so child clicks reach the adapter's
                // child-click listener for them and never for headers.
                holder.addOnClickListener(R.id.clickRL);
                break;
            default:
                break;
        }
    }
}
