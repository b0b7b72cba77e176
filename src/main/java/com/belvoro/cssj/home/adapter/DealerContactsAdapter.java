/*
 * Binds each dealer directory row: it writes the dealer's name, province and city, and a volume
 * label, then loads the company logo into the header image. The base adapter calls convert once
 * per visible row.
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
 * description: 经销商名录　adapter
 */


public class DealerContactsAdapter extends BaseAdapter<DealerVO> {

    public DealerContactsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DealerVO item) {
        holder.setText(R.id.dealer_name, item.getName());
        holder.setText(R.id.dealer_address, item.getProvincesAndCity());
        // The label is the fixed prefix followed by the volume as text, so a volume of 12 shows
        // the prefix then "12".
        holder.setText(R.id.dealer_amount, "成交量：".concat(String.valueOf(item.getVolume())));
        // The placeholder is the image view's current drawable, so a reused row keeps its old logo
        // until the new one arrives. A failed load shows company_default instead.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getCompanyLogo())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.company_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) holder.getView(R.id.dealer_header)).getDrawable())
                .into(((ImageView) holder.getView(R.id.dealer_header)));
    }
}
