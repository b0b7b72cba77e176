/*
 * Binds the exhibition-deposit list, where view type 1 is a deposit order card and view type 2 is
 * a car-name row in the shared car layout. convert picks the branch from the holder's view type.
 * The card shows the order number, four amount fields, an optional date and the status.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.EDEntity;

import java.util.List;

/**
 * 展架保证金
 */
public class ExhibitionDepositAdapter extends BaseMultiAdapter<EDEntity> {
    /**
     * Type ids here must agree with the cases in convert. Any other type is left unbound.
     */
    public ExhibitionDepositAdapter(List<EDEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_exhibition_deposit_item);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder helper, EDEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                //根据条目调整上下外边距
                // 设置控件（LinearLayout）的外边距
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first position has no top margin and later positions have 20. For example,
                // position 0 gives (0,0,0,0) and position 5 gives (0,20,0,0).
                if (helper.getAdapterPosition() == 0) {
                    linearParams.setMargins(0, 0, 0, 0); // 4个参数按顺序分别是左上右下
                } else {
                    linearParams.setMargins(0, 20, 0, 0); // 4个参数按顺序分别是左上右下(设置上外边距20px)
                }
                helper.getView(R.id.topLL).setLayoutParams(linearParams);

                helper.setText(R.id.cash_order, "订单号：" + item.getOrderNumber());
                // All four amount views (buy price, exhibition price, cash price and adjust price)
                // are filled from getDeposit. They therefore show the same formatted value, or are
                // all cleared when the deposit is null.
                if (item.getDeposit() != null) {
                    helper.setText(R.id.exhibition_buy_price, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
                } else {
                    helper.setText(R.id.exhibition_buy_price,"");
                }
                if (item.getDeposit() != null) {
                    helper.setText(R.id.exhibition_price, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
                } else {
                    helper.setText(R.id.exhibition_price,"");
                }

                if (item.getDeposit() != null) {
                    helper.setText(R.id.cash_price, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
                } else {
                    helper.setText(R.id.cash_price,"");
                }
                if (item.getDeposit() != null) {
                    helper.setText(R.id.adjust_price, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
                } else {
                    helper.setText(R.id.adjust_price,"");
                }


                // An add time of 0 counts as missing and hides the date view. Any other value is
                // formatted by DateMathUtils and the view is shown again, so a recycled hidden
                // view reappears.
                if (item.getAddTime() == 0) {
                    helper.setVisible(R.id.cash_date, false);
                } else {
                    String time = DateMathUtils.getDateFormat(item.getAddTime());
                    helper.setVisible(R.id.cash_date, true);
                    helper.setText(R.id.cash_date, time);
                }
                helper.setText(R.id.exhibition_status, item.getStatusString());
                break;
            case 2:
                helper.setText(R.id.car_name, item.getCarName());
                break;
        }
    }
}
