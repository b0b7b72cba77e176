/*
 * Binds AttentionEntity items into an indexed RecyclerView from the indexablerv library, which
 * asks this adapter for two kinds of rows: index headers carrying a title string and content rows
 * carrying one entity. Each kind has its own layout and ViewHolder, created once and then rebound
 * by the matching on-bind method as rows recycle. The constructor's Context serves for resources
 * and as the Glide request scope.
 */
package com.belvoro.cssj.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvoro.cssj.common.model.AttentionEntity;
import com.belvoro.cssj.personal.R;

import me.yokeyword.indexablerv.IndexableAdapter;

public class MyAttentionAdapter extends IndexableAdapter<AttentionEntity> {

    private Context context;
    /**
     * Created once from the constructor's context and reused for every header and content row.
     */
    private LayoutInflater mInflater;

    public MyAttentionAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_letters, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.adapter_attention_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH indexVH = (IndexVH) holder;
        // The colour is set on every bind, so a header shows color79 whatever the recycled view
        // held before.
        indexVH.tv.setTextColor(context.getResources().getColor(R.color.color79));
        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AttentionEntity entity) {
        ContentVH contentVH = (ContentVH) holder;

        contentVH.name.setText(entity.getDealerName());
        contentVH.deal_count.setText(entity.getDealCount());
        contentVH.attention_count.setText(entity.getAttentionCount());
        // A non-empty logo URL is loaded with dealer_default as the error image, and the view's
        // current drawable as placeholder keeps the old picture on screen while the new one loads.
        if (!TextUtils.isEmpty(entity.getCompanyLogo())) {
            Glide.with(context)
                    .asBitmap()
                    .load(entity.getCompanyLogo())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(R.drawable.dealer_default)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(contentVH.dealer_header.getDrawable())
                    .into(contentVH.dealer_header);

        } else {
            // With no logo the default picture still goes through Glide, so this request replaces
            // any load still pending on the recycled ImageView, which could otherwise finish later
            // and cover the default.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.dealer_default)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(contentVH.dealer_header.getDrawable())
                    .into(contentVH.dealer_header);
        }
        // Types below 3 show dealer_mark, exactly 3 shows person_icon, and higher values hide the
        // badge; type 2 gets dealer_mark and type 4 none. Each branch sets visibility because a
        // recycled holder may still carry GONE.
        if (entity.getDealerType() < 3) {
            contentVH.dealer_icon.setVisibility(View.VISIBLE);
            contentVH.dealer_icon.setImageResource(R.drawable.dealer_mark);

        } else if (entity.getDealerType() == 3) {
            contentVH.dealer_icon.setVisibility(View.VISIBLE);
            contentVH.dealer_icon.setImageResource(R.drawable.person_icon);

        } else
            contentVH.dealer_icon.setVisibility(View.GONE);
    }


    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * The five views are looked up once here, so binding avoids repeated findViewById calls.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        TextView name, deal_count, attention_count;
        ImageView dealer_header, dealer_icon;

        ContentVH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.dealer_name);
            deal_count = (TextView) itemView.findViewById(R.id.dealer_deal_count);
            attention_count = (TextView) itemView.findViewById(R.id.dealer_attention_count);
            dealer_header = (ImageView) itemView.findViewById(R.id.dealer_header);
            dealer_icon = (ImageView) itemView.findViewById(R.id.dealer_icon);
        }
    }

}
