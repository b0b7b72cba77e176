/*
 * Binds an activity row with its name, car, guide and sale prices, and participant count. The int
 * state then chooses the status label, the time caption, which time value to show, whether
 * hiddenLL is visible and which drawable fills img. A null price shows a fixed "none" text instead
 * of an amount.
 */
package com.belvoro.cssj.others.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.MiaoQCEntity;

public class MQCAdapter extends BaseAdapter<MiaoQCEntity> {

    public MQCAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MiaoQCEntity item) {
        holder.setText(R.id.name, item.getActivityName());
        holder.setText(R.id.carName, item.getCarName());
        // A null guide price shows the "no guide price" text instead of a formatted amount with 元.
        if (item.getCarPrice() != null) {
            String carPrice = FmtMicrometer.fmtMicrometer(item.getCarPrice().toString());
            holder.setText(R.id.carPrice, carPrice + "元");
        } else {
            holder.setText(R.id.carPrice, "暂无指导价");
        }
        if (item.getCarAmount() != null) {
            String carAmount = FmtMicrometer.fmtMicrometer(item.getCarAmount().toString());
            holder.setText(R.id.carAmount, carAmount + "元");
        } else {
            holder.setText(R.id.carAmount, "暂无抢购价");
        }
        holder.setText(R.id.personNum, item.getPersonNum() + "人");
        int state = item.getState();
        /*
         * 活动状态
         * 1:可报名
         * 2:报名已截止，未发奖
         * 3:已发奖
         */
        switch (state) {
            // Only state 1 shows hiddenLL and the deadline from getEndTime, together with the
            // mqc_02 image.
            case 1:
                holder.setVisible(R.id.hiddenLL, true);
                holder.setText(R.id.state, "可报名");
                holder.setText(R.id.timeTv, "报名截止时间：");
                holder.setText(R.id.time, item.getEndTime());
                // The image's current drawable is reused as the placeholder, so the old picture
                // stays until the new one arrives. dontAnimate skips the crossfade.
                Glide.with(mContext).asBitmap().load(R.drawable.mqc_02).skipMemoryCache(false)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(((ImageView) holder.getView(R.id.img)).getDrawable())
                        .into((ImageView) holder.getView(R.id.img));
                break;
            // State 2 has no time value, and the transparent drawable replaces whatever image a
            // recycled row held.
            case 2:
                holder.setVisible(R.id.hiddenLL, false);
                holder.setText(R.id.state, "未发奖");
                holder.setText(R.id.timeTv, "报名已截止！");
                holder.setText(R.id.time, "");
                Glide.with(mContext).asBitmap().load(R.drawable.transparent).skipMemoryCache(false)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(((ImageView) holder.getView(R.id.img)).getDrawable())
                        .into((ImageView) holder.getView(R.id.img));
                break;
            // State 3 shows the time from getAuditTime under its own caption.
            case 3:
                holder.setVisible(R.id.hiddenLL, false);
                holder.setText(R.id.state, "已发奖");
                holder.setText(R.id.timeTv, "活动开奖时间：");
                holder.setText(R.id.time, item.getAuditTime());
                Glide.with(mContext).asBitmap().load(R.drawable.mqc_04).skipMemoryCache(false)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(((ImageView) holder.getView(R.id.img)).getDrawable())
                        .into((ImageView) holder.getView(R.id.img));
                break;
            // Any other value resets only hiddenLL and state. timeTv, time and img keep what they
            // held.
            default:
                holder.setVisible(R.id.hiddenLL, false);
                holder.setText(R.id.state, "");
        }
    }
}
