/*
 * Binds each supplier directory row the same way as the dealer rows: name, province and city, a
 * volume label, and the company logo. The base adapter calls convert for each visible row.
 */
package com.belvoro.cssj.home.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.model.DealerVO;

/**
 * description: 供应商名录　Adapter
 */


public class SupplierContactsAdapter extends BaseAdapter<DealerVO> {

    public SupplierContactsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealerVO item) {
        helper.setText(R.id.dealer_name, item.getName());
        helper.setText(R.id.dealer_address, item.getProvincesAndCity());
        // The volume is turned into a string and appended to the fixed label prefix.
        helper.setText(R.id.dealer_amount, "成交量：".concat(String.valueOf(item.getVolume())));
        // Reusing the view's current drawable as the placeholder avoids a blank flash on recycled
        // rows. A load error falls back to company_default.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getCompanyLogo())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.company_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) helper.getView(R.id.dealer_header)).getDrawable())
                .into(((ImageView) helper.getView(R.id.dealer_header)));
    }
}
