/*
 * Binds the contract-management list, where view type 1 is a contract card and view type 2 is a
 * car-name row in the shared car layout. convert switches on the holder's view type. Contract
 * cards show a formatted date, the order number, the contract status with a label, and the out
 * name.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltedor.utils.date.DateUtils;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.MorgageContracts;

import java.util.List;

/**
 * 融资管理 - 合同管理 Adapter
 */
public class MortgageContractAdapter extends BaseMultiAdapter<MorgageContracts> {
    public MortgageContractAdapter(List<MorgageContracts> data) {
        super(data);
        addItemType(1, R.layout.adapter_contract_item);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MorgageContracts item) {
        switch (helper.getItemViewType()) {
            case 1:
                //根据条目调整上下外边距
                // 设置控件（LinearLayout）的外边距
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Position 0 gets no top margin and later cards get 20. For example, position 1
                // gives (0,20,0,0).
                if (helper.getAdapterPosition() == 0) {
                    linearParams.setMargins(0, 0, 0, 0); // 4个参数按顺序分别是左上右下
                } else {
                    linearParams.setMargins(0, 20, 0, 0); // 4个参数按顺序分别是左上右下(设置上外边距20px)
                }
                helper.getView(R.id.topLL).setLayoutParams(linearParams);


                // A date of 0 counts as missing and yields empty text; the view stays visible,
                // unlike the lists that hide it. Other values go through
                // DateUtils.getStrTime_ymd_hm.
                if (item.getAddDate() != 0) {
                    helper.setText(R.id.contractDate, DateUtils.getStrTime_ymd_hm(item.getAddDate()));
                } else {
                    helper.setText(R.id.contractDate, "");
                }
                helper.setText(R.id.order_no, "订单号：" + item.getOrderNumber());
                // Both the order number and the status are prefixed with fixed labels before
                // display.
                helper.setText(R.id.contractState, "合同状态：" + item.getStatusString());
                helper.setText(R.id.voucherName, item.getOutName());
                break;
            case 2:
                helper.setText(R.id.car_name, item.getCarName());
                break;
        }
    }
}
