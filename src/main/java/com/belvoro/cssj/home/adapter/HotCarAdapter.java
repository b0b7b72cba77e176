/*
 * Fills each hot-car grid cell with only a car image, which Glide loads from the item's image URL.
 * The data list is handed to the base adapter at construction.
 */
package com.belvoro.cssj.home.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.model.HomeEntity;

import java.util.List;

public class HotCarAdapter extends BaseAdapter<HomeEntity>{

    public HotCarAdapter(@LayoutRes int layoutResId, List<HomeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        // The placeholder is the cell's current drawable, so a reused cell shows its old image
        // while loading. No error image is set, so a failed load leaves that drawable in place.
        Glide.with(mContext).asBitmap().load(item.getImagUrl())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) helper.getView(R.id.icon)).getDrawable())
                .into(((ImageView) helper.getView(R.id.icon)));
    }

}
