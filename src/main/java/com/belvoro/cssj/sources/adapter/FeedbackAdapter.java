/*
 * Fills a feedback row with the submitter, the feedback text and the creation date formatted by
 * DateMathUtils; the base adapter calls convert for each row, and no state is kept here.
 */
package com.belvoro.cssj.sources.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.sources.R;
import com.belvoro.cssj.sources.model.FeedbackEntity;

public class FeedbackAdapter extends BaseAdapter<FeedbackEntity> {

    public FeedbackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackEntity item) {
        helper.setText(R.id.person, item.getFeedbackPerson());
        helper.setText(R.id.content, item.getFeedback());
        helper.setText(R.id.date, DateMathUtils.getDateFormat(item.getCreateDate()));
    }
}
