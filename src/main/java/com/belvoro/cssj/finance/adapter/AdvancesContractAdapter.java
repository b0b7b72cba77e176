/*
 * Fills a contract list row from ContractInfo: a prefixed order number, the add time, the car
 * name, a prefixed status and the outName text in the voucher view.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedor.utils.date.DateUtils;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.ContractInfo;

public class AdvancesContractAdapter extends BaseAdapter<ContractInfo> {
    public AdvancesContractAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractInfo item) {
        helper.setText(R.id.order_no, "订单号："+item.getOrderNumber());
        // An add date of 0 counts as absent and shows as empty text. Any other value is formatted
        // by DateUtils.getStrTime_ymd_hm.
        if(item.getAddDate()!=0){
            helper.setText(R.id.contractDate, DateUtils.getStrTime_ymd_hm(item.getAddDate()));
        }else{
            helper.setText(R.id.contractDate,"");
        }
        helper.setText(R.id.advance_car_name, item.getCarName());
        helper.setText(R.id.contractState, "合同状态："+item.getStatusString());
        helper.setText(R.id.voucherName,item.getOutName());
    }
}
