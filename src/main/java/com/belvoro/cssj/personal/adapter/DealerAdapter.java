/*
 * Fills one dealer row from an AboutDealer with name, deal volume and attention count, and always
 * hides the dealer_header view in the row layout.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.AboutDealer;

import java.util.List;

public class DealerAdapter extends BaseAdapter<AboutDealer> {

    public DealerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DealerAdapter(int layoutResId, List<AboutDealer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutDealer item) {
        helper.setVisible(R.id.dealer_header, false);
        helper.setText(R.id.dealer_name, item.getDealerName());
        // String.valueOf turns the counts into text, because passing an int to setText selects the
        // overload that treats it as a string resource id.
        helper.setText(R.id.dealer_deal_count, String.valueOf(item.getVolume()));
        helper.setText(R.id.dealer_attention_count, String.valueOf(item.getAttentionSum()));
    }
}
