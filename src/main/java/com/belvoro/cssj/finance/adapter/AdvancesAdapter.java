/*
 * Binds one AdvancesEntity to a list row: the order number with a 订单号 prefix, the car name, the
 * payment amount, the status text and the payout date. The base adapter is built with a layout id
 * and calls convert for each row it shows. Rows are reused, so every branch sets or clears its
 * view.
 */
package com.belvoro.cssj.finance.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.AdvancesEntity;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AdvancesAdapter extends BaseAdapter<AdvancesEntity> {
    public AdvancesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvancesEntity item) {
        helper.setText(R.id.advance_order, "订单号："+item.getOrderNumber());
        helper.setText(R.id.advance_car_name, item.getCarName());
        // A null amount writes empty text, so a reused row does not keep the last item's price.
        if(item.getPaymentAmount()!=null){
            helper.setText(R.id.advance_price, FmtMicrometer.fmtMicrometer(item.getPaymentAmount().toString()) + "元");
        }else{
            helper.setText(R.id.advance_price,"");
        }

        helper.setText(R.id.advance_state, item.getStatusString());
        // The date is formatted as year/month/day with slashes.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // With no pay date the view is hidden, so the else branch must make it visible again
        // before it sets the prefixed date.
        if (item.getPayDate()==null) {
            helper.setVisible(R.id.advance_date, false);
        } else {
            final String price = sdf.format(item.getPayDate());
            helper.setVisible(R.id.advance_date, true);
            helper.setText(R.id.advance_date, "放款时间："+price);
        }
    }
}
