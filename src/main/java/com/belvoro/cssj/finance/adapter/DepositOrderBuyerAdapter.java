/*
 * Fills a guarantee-order row for the buyer side. It shows order and car details, the seller
 * dealer and person, car count, price, deposit and status, plus an operation button whose label
 * depends on the trading status. The setText calls are chained because each one returns the
 * holder.
 */
package com.belvoro.cssj.finance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.GuaranteeCarOrder;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;

public class DepositOrderBuyerAdapter extends BaseAdapter<GuaranteeCarOrder> {
    public DepositOrderBuyerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuaranteeCarOrder item) {
        helper.setText(R.id.order, item.getOrderNum())
                .setText(R.id.date, item.getCreateDate())
                .setText(R.id.car_name, item.getCarName())
                .setText(R.id.carColor, item.getCarColor());

        // An empty seller dealer name falls back to a message saying the user has no enterprise
        // certification.
        if(!TextUtils.isEmpty(item.getSalerDealer())){
            helper.setText(R.id.saleCompanyName, item.getSalerDealer());
        }else{
            helper.setText(R.id.saleCompanyName, "当前用户未作企业认证");
        }
        helper.setText(R.id.salePersonName,item.getSalerDealerPerson())
                .setText(R.id.carNumber, String.valueOf(item.getCarNum()));
        // A null final price shows 电议, while a null deposit below shows empty text.
        if(item.getFinallyPrice()!=null){
            helper.setText(R.id.price, FmtMicrometer.fmtMicrometer(item.getFinallyPrice().toString()) + "元");
        }else{
            helper.setText(R.id.price, "电议");
        }
        if(item.getDeposit()!=null){
            helper.setText(R.id.cash, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
        }else{
            helper.setText(R.id.cash, "");
        }
        helper.setText(R.id.status, item.getStatusName());

        // Only statuses 30020, 30050 and 30060 show the operation area, labelled add deposit,
        // confirm inspection and confirm pickup.
        switch (item.getTradingStatus()){
            case 30020:
                helper.setVisible(R.id.operationRL,true);
                helper.setText(R.id.operation,"添加定金");
                break;
            case 30050:
                helper.setVisible(R.id.operationRL,true);
                helper.setText(R.id.operation,"确认验车");
                break;
            case 30060:
                helper.setVisible(R.id.operationRL,true);
                helper.setText(R.id.operation,"确认提车");
                break;
            // Any other status hides the area, which also clears a button left visible by a reused
            // row.
            default:
                helper.setVisible(R.id.operationRL,false);
                break;

        }
    }
}
