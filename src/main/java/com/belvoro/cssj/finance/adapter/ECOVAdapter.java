/*
 * Fills a row from ECOVEntity with a prefixed order number, car name, VIN, status text, and a
 * submit date that is hidden when missing.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.ECOVEntity;

public class ECOVAdapter extends BaseAdapter<ECOVEntity> {
    public ECOVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ECOVEntity item) {
        helper.setText(R.id.check_order, "订单号："+item.getOrderNumber());
        helper.setText(R.id.advance_car_name, item.getCarName());
        helper.setText(R.id.check_no, item.getVin());

        helper.setText(R.id.advance_state, item.getStatusString());
        // The submit date is compared with 0, and 0 means absent, which hides the date view. A
        // nonzero value is formatted by DateMathUtils and the view is shown again.
        if (item.getSummitDate()==0) {
            helper.setVisible(R.id.check_date, false);
        } else {
            final String price = DateMathUtils.getDateFormat(item.getSummitDate());
            helper.setVisible(R.id.check_date, true);
            helper.setText(R.id.check_date, price);
        }
    }
}
