/*
 * Binds a notice-category row with the title, the latest push text and time, an unread badge and
 * an icon loaded with Glide. A divider is shown on every row except the last. A null entity blanks
 * the description and date.
 */
package com.belvoro.cssj.others.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedor.utils.date.DateUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.NoticeEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeAdapter extends BaseAdapter<NoticeEntity> {

    public NoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeEntity item) {
        holder.setText(R.id.title, item.getColumnName());
        // The description and date both come from the nested entity, so when it is null both are
        // cleared.
        if (item.getEntity() != null) {
            holder.setText(R.id.desc, item.getEntity().getPushComment());
            holder.setText(R.id.date, getCustomDate(item.getEntity().getLastPushTime()));
        } else {
            holder.setText(R.id.desc, "");
            holder.setText(R.id.date, "");
        }
        // Badge examples: 0 or less hides it, 5 shows "5", and 9 or 12 shows "9+".
        if (item.getTotalNum() <= 0) {
            holder.setVisible(R.id.number, false);
        } else if (item.getTotalNum() >= 1 && item.getTotalNum() < 9) {
            holder.setVisible(R.id.number, true);
            holder.setText(R.id.number, "" + item.getTotalNum());
        } else if (item.getTotalNum() >= 9) {
            holder.setVisible(R.id.number, true);
            holder.setText(R.id.number, "9+");
        } else {
            holder.setVisible(R.id.number, false);
        }
        // The current icon drawable is the placeholder, so a recycled row shows its old icon until
        // getIcon's image loads.
        Glide.with(mContext).asBitmap().load(item.getIcon()).skipMemoryCache(false)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) holder.getView(R.id.icon)).getDrawable())
                .into(((ImageView) holder.getView(R.id.icon)));
        // Compares the holder's position with the last data index, so only the final row hides its
        // divider.
        if (holder.getAdapterPosition() != getData().size() - 1) {
            holder.setVisible(R.id.line, true);
        } else {
            holder.setVisible(R.id.line, false);
        }
    }

    /**
     * Formats a millisecond epoch timestamp as month-day followed by the DateUtils.HM pattern, in
     * the default locale, with a new formatter on each call.
     */
    private static String getCustomDate(long timestamp) {
        return new SimpleDateFormat("MM-dd " + DateUtils.HM, Locale.getDefault()).format(new Date(timestamp));
    }
}
