/*
 * Binds each SupplierEntity to a row showing its name and its volume after the 成交量 label, and
 * reports taps on dealer_call as a child click for the screen to handle.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.SupplierEntity;

import java.util.List;

public class SupplierAdapter extends BaseAdapter<SupplierEntity> {
    public SupplierAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SupplierAdapter(int layoutResId, List<SupplierEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierEntity item) {
        helper.setText(R.id.dealer_name,item.getSupplierName());
        helper.setText(R.id.dealer_deal_count,"成交量："+item.getVolume());
        helper.addOnClickListener(R.id.dealer_call);
    }
}
