/*
 * Binds the financing-application list, where type 1 entries are order cards and type 2 entries
 * are car-name rows in the shared car layout. The constructor registers both layouts, and convert
 * switches on the holder's view type. Order cards show the order number, add time, status, and
 * purchase and financing totals.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.MortgageEntity;

import java.util.List;

/**
 * 融资申请
 */
public class MortgageAdapter extends BaseMultiAdapter<MortgageEntity> {
    public MortgageAdapter(List<MortgageEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_mortgage);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MortgageEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                //根据条目调整上下外边距
                // 设置控件（LinearLayout）的外边距
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Position 0 gets no top margin and later positions get 20, so position 0 gives
                // (0,0,0,0) and position 4 gives (0,20,0,0).
                if (helper.getAdapterPosition() == 0) {
                    linearParams.setMargins(0, 0, 0, 0); // 4个参数按顺序分别是左上右下
                } else {
                    linearParams.setMargins(0, 20, 0, 0); // 4个参数按顺序分别是左上右下(设置上外边距20px)
                }
                helper.getView(R.id.topLL).setLayoutParams(linearParams);
                helper.setText(R.id.kurong_order, "订单号：" + item.getOrderNumber());
                // The add time and status are set exactly as the entity returns them, with no
                // formatting.
                helper.setText(R.id.kurong_date, item.getAddTime());
                helper.setText(R.id.status, item.getStatusString());
                // A total is written only when non-null; for a null total setText is skipped for
                // that view.
                if (item.getPurchaseSumMoney() != null) {
                    helper.setText(R.id.buy_price, FmtMicrometer.fmtMicrometer(item.getPurchaseSumMoney().toString()) + "元");
                }
                if (item.getMortgageSumMoney() != null) {
                    helper.setText(R.id.kurong_price, FmtMicrometer.fmtMicrometer(item.getMortgageSumMoney().toString()) + "元");
                }

                break;
            case 2:
                helper.setText(R.id.car_name, item.getCarName());
                break;
        }
    }
}
