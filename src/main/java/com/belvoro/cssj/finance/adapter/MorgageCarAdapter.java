/*
 * Binds a list of AddAdvance items where each row shows only the car name, in the layout given to
 * the constructor.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.AddAdvance;
import com.belvoro.cssj.finance.R;

/**
 * 金融模块-车辆列表信息
 */
public class MorgageCarAdapter extends BaseAdapter<AddAdvance> {
    public MorgageCarAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddAdvance item) {
        helper.setText(R.id.car_name, item.getCarName());
    }
}
