/*
 * Fills one advance-payment row from an AdvancesEntity: order number, car, dealer and status text,
 * then the payment amount formatted by FmtMicrometer with a currency suffix. The pay date is shown
 * as yyyy/MM/dd or hidden when absent.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.personal.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AdvanceSaleAdapter extends BaseAdapter<AdvancesEntity> {

    public AdvanceSaleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvancesEntity item) {
        helper.setText(R.id.advance_order, item.getOrderNumber());

        helper.setText(R.id.advance_car_name, item.getCarName());
        helper.setText(R.id.advance_dealer_name, item.getDealerName());
        helper.setText(R.id.advance_state, item.getStatusString());
        // A null amount writes empty text instead of skipping, so a recycled row does not keep the
        // previous item's amount.
        if (item.getPaymentAmount() != null) {
            String price = FmtMicrometer.fmtMicrometer(item.getPaymentAmount() + "");
            helper.setText(R.id.advance_price, price + "元");
        } else {
            helper.setText(R.id.advance_price, "");
        }
        // Created on each bind with the default locale and used only when a pay date exists.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        if (item.getPayDate() == null) {
            helper.setVisible(R.id.advance_date, false);
        } else {
            String date = sdf.format(item.getPayDate());
            helper.setVisible(R.id.advance_date, true);
            helper.setText(R.id.advance_date, "放款时间：" + date);
        }
    }
}
