/*
 * Binds one tracking entry of a logistics order, of the kind viewLogistics returns, to a row. Its
 * message, remark and creation time go into three text views, and the time first passes through
 * DateMathUtils.getDateFormat.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.TransportHistory;

public class TransportHistoryAdapter extends BaseAdapter<TransportHistory> {

    public TransportHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportHistory item) {
        helper.setText(R.id.place, item.getMessage());
        helper.setText(R.id.other, item.getRemark());
        helper.setText(R.id.time, DateMathUtils.getDateFormat(item.getCreateTime()));
    }
}
