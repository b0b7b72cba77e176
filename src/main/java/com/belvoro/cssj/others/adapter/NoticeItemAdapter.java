/*
 * Lists single notices, showing each push comment with its last push time formatted as month-day
 * plus time.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedor.utils.date.DateUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.NoticeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通知列表适配器
 **/

public class NoticeItemAdapter extends BaseAdapter<NoticeInfo> {
    public NoticeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeInfo item) {
        holder.setText(R.id.title, item.getPushComment());
        holder.setText(R.id.date, getCustomDate(item.getLastPushTime()));
    }

    /**
     * Uses the same pattern as NoticeAdapter's helper: "MM-dd " joined with DateUtils.HM, applied
     * to a millisecond timestamp.
     */
    private static String getCustomDate(long timestamp) {
        return new SimpleDateFormat("MM-dd " + DateUtils.HM, Locale.getDefault()).format(new Date(timestamp));
    }
}
