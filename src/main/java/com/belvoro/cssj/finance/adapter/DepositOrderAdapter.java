/*
 * Fills a deposit order row from DepositItemEntity with the order number, the car name, and the
 * deposit formatted by FmtMicrometer plus 元.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.DepositItemEntity;

public class DepositOrderAdapter extends BaseAdapter<DepositItemEntity> {
    public DepositOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositItemEntity item) {
        helper.setText(R.id.orderTv, item.getOrderNumber());
        helper.setText(R.id.carTypeTv, item.getCarName());
        // A null deposit writes empty text, so no old amount stays in a reused row.
        if(item.getDeposit()!=null){
            helper.setText(R.id.cashTv, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
        }else{
            helper.setText(R.id.cashTv,"");
        }
    }
}
