/*
 * Binds the intention list. Each row shows the car name, the buyer dealer or a fixed placeholder
 * when there is none, and the person's name followed by a space and the phone number.
 */
package com.belvoro.cssj.finance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.IntentionEntity;

/**
 * 金融模块 - 查看意向列表
 */
public class IntentionAdapter extends BaseAdapter<IntentionEntity> {
    public IntentionAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntentionEntity item) {
        helper.setText(R.id.carName, item.getCarName());
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed "no
        // enterprise certification" text instead of a blank.
        if (TextUtils.isEmpty(item.getBuyerDealer())) {
            helper.setText(R.id.companyName, "当前用户未作企业认证");
        } else {
            helper.setText(R.id.companyName, item.getBuyerDealer());
        }

        //姓名 + 电话
        helper.setText(R.id.personName, item.getPerson() + " " + item.getPhone());

    }
}
