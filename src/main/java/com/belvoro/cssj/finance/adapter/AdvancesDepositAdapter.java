/*
 * Fills a deposit list row from AdvancesDepositEntity: order number, car name, and the deposit
 * passed through FmtMicrometer.fmtMicrometer with a 元 suffix. It also shows an add time, which is
 * hidden when missing.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.AdvancesDepositEntity;

public class AdvancesDepositAdapter extends BaseAdapter<AdvancesDepositEntity> {
    public AdvancesDepositAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvancesDepositEntity item) {
        helper.setText(R.id.cash_order, item.getOrderNumber());
        helper.setText(R.id.cash_car_name, item.getCarName());
        // A null deposit clears the text instead of leaving a reused row's old amount.
        if(item.getDeposit()!=null){
            helper.setText(R.id.cash_price, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
        }else{
            helper.setText(R.id.cash_price,"");
        }
        // With no add time the date view is hidden. Otherwise it is made visible again and the
        // date formatted by DateMathUtils is set.
        if (item.getAddTime() == null) {
            helper.setVisible(R.id.cash_date, false);
        } else {
            final String price = DateMathUtils.getDateFormat(item.getAddTime());
            helper.setVisible(R.id.cash_date, true);
            helper.setText(R.id.cash_date, price);
        }
    }
}
