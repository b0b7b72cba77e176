/*
 * Binds one SubAccount per row with person name, phone and portrait, and reports taps on the
 * delete view as a child click.
 */
package com.belvoro.cssj.personal.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.SubAccount;

public class SubAccountAdapter extends BaseAdapter<SubAccount> {

    public SubAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubAccount item) {
        helper.setText(R.id.name,item.getPerson());
        helper.setText(R.id.phone,item.getPhone());
       // A failed portrait load shows client_header_default. The view's current drawable is the
       // placeholder, so a recycled row keeps its old picture until the load finishes.
       Glide.with(mContext)
                .asBitmap()
                .load(item.getPortrait())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.client_header_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) helper.getView(R.id.header)).getDrawable())
                .into(((ImageView) helper.getView(R.id.header)));
        helper.addOnClickListener(R.id.delete);
    }
}
