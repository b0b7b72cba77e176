/*
 * Binds logistics rows with the layout given to the constructor. Each row shows the order number,
 * car name, logistics fee and basic fee, and the add date when one is present.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.LogisticsBase;

/**
 * 物流信息
 */
public class LogisticsAdapter extends BaseAdapter<LogisticsBase> {
    public LogisticsAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBase item) {
        // The order number is set without the "订单号：" prefix that the order-card adapters add.
        helper.setText(R.id.logistics_order, item.getOrderNumber());
        helper.setText(R.id.logistics_car_name, item.getCarName());
        // A null fee is written as empty text. Otherwise its string form is formatted and suffixed
        // with 元.
        if (item.getLogisticsFee() != null) {
            helper.setText(R.id.logistics_price,
                    FmtMicrometer.fmtMicrometer(item.getLogisticsFee().toString()) + "元");
        } else {
            helper.setText(R.id.logistics_price,"");
        }
        if (item.getBasicFee() != null) {
            helper.setText(R.id.logistics_nogo,
                    FmtMicrometer.fmtMicrometer(item.getBasicFee().toString()) + "元");
        } else {
            helper.setText(R.id.logistics_nogo,"");
        }
        // Here a missing date is signalled by null rather than 0. A non-null date is formatted by
        // DateMathUtils and the view is made visible again.
        if (item.getAddDate() == null) {
            helper.setVisible(R.id.logistics_date, false);
        } else {
            String time = DateMathUtils.getDateFormat(item.getAddDate());
            helper.setVisible(R.id.logistics_date, true);
            helper.setText(R.id.logistics_date, time);
        }
    }
}
