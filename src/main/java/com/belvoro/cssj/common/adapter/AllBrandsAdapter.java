/*
 * Renders an alphabet-indexed brand list. The IndexableAdapter base requests one title row per
 * index letter and one content row per BrandsEntity, and this class inflates and fills each kind.
 * Title rows show the letter in color79. Content rows show the brand name and load its icon with
 * Glide.
 */
package com.belvoro.cssj.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.model.BrandsEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class AllBrandsAdapter extends IndexableAdapter<BrandsEntity> {
    private LayoutInflater mInflater;
    private Context context;

    public AllBrandsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_letters, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_brand, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The base only passes holders made by onCreateTitleViewHolder here, so the cast to
        // IndexVH holds.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setTextColor(context.getResources().getColor(R.color.color79));
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, BrandsEntity entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tv.setText(entity.getName());
        // Commas are removed from the icon string before loading. Using the view's current
        // drawable as the placeholder keeps a recycled row showing its previous image until the
        // new one arrives. The aodi drawable appears if loading fails, and RESOURCE disk caching
        // stores the decoded image rather than the raw download.
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(entity.getIcon().replace(",", ""))
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.aodi)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(vh.logoImg.getDrawable())
                .into(vh.logoImg);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView logoImg;

        ContentVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_name);
            logoImg = (ImageView) itemView.findViewById(R.id.logoImg);
        }
    }
}
