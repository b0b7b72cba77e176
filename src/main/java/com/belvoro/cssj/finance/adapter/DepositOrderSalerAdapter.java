/*
 * Seller-side version of the order row built from GuaranteeCarOrder. It shows the buyer dealer and
 * person, car count, pickup time, price, deposit and status. A single operation button appears
 * only for one trading status.
 */
package com.belvoro.cssj.finance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;

public class DepositOrderSalerAdapter extends BaseAdapter<GuaranteeCarOrder> {
    public DepositOrderSalerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuaranteeCarOrder item) {
        helper.setText(R.id.order, item.getOrderNum())
                .setText(R.id.date, item.getCreateDate())
                .setText(R.id.car_name, item.getCarName())
                .setText(R.id.carColor, item.getCarColor());
        // An empty buyer dealer name falls back to the message saying the user has no enterprise
        // certification.
        if (!TextUtils.isEmpty(item.getBuyerDealer())) {
            helper.setText(R.id.buyCompanyName, item.getBuyerDealer());
        } else {
            helper.setText(R.id.buyCompanyName, "当前用户未作企业认证");
        }

        helper.setText(R.id.buyPersonName, item.getBuyerDealerPerson())
                .setText(R.id.carNumber, String.valueOf(item.getCarNum()));
        // An empty pickup time shows 电议 instead of a date.
        if (!TextUtils.isEmpty(item.getTakeCarTime())) {
            helper.setText(R.id.gotCarDate, item.getTakeCarTime());
        } else {
            helper.setText(R.id.gotCarDate, "电议");
        }
        // Unlike the buyer adapter, a null final price here leaves the price view empty rather
        // than showing 电议.
        if (item.getFinallyPrice() != null) {
            helper.setText(R.id.price, FmtMicrometer.fmtMicrometer(item.getFinallyPrice().toString()) + "元");
        } else {
            helper.setText(R.id.price, "");
        }
        if(item.getDeposit()!=null){
            helper.setText(R.id.cash, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
        }else{
            helper.setText(R.id.cash, "");
        }
        helper.setText(R.id.status, item.getStatusName());

        // Only trading status 30040 shows the operation area, labelled for inspection paperwork.
        // Every other status hides it, so a reused row loses any button shown before.
        switch (item.getTradingStatus()){
            case 30040:
                helper.setVisible(R.id.operationRL,true);
                helper.setText(R.id.operation,"验车手续");
                break;
            default:
                helper.setVisible(R.id.operationRL,false);
                break;
        }
    }
}
