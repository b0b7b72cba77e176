/*
 * Fills one dealer sales row from an AboutDealer with name, deal volume, attention count and car
 * brand name; unlike DealerAdapter, it leaves dealer_header as the layout sets it.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.AboutDealer;

import java.util.List;

public class DealerSalesAdapter extends BaseAdapter<AboutDealer> {

    public DealerSalesAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DealerSalesAdapter(int layoutResId, List<AboutDealer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutDealer item) {
        helper.setText(R.id.dealer_name, item.getDealerName());
        // Counts are turned into strings first so that setText does not read them as resource ids.
        helper.setText(R.id.dealer_deal_count, String.valueOf(item.getVolume()));
        helper.setText(R.id.dealer_attention_count, String.valueOf(item.getAttentionSum()));
        helper.setText(R.id.sale_brand, item.getCarBrandName());
    }
}
