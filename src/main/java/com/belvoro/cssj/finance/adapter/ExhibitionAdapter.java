/*
 * Binds the exhibition-application list, where each entry is either an order card (type 1) or a
 * car-name row (type 2). The constructor registers a layout per type, and convert switches on the
 * holder's view type. Order cards show the order number, add time, status, and purchase and
 * exhibition totals. Car rows show only the car name.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.ExhibitionEntity;

import java.util.List;

/**
 * 展架申请
 */
public class ExhibitionAdapter extends BaseMultiAdapter<ExhibitionEntity> {
    public ExhibitionAdapter(List<ExhibitionEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_exhibition);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitionEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                //根据条目调整上下外边距
                // 设置控件（LinearLayout）的外边距
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first position gets no top margin, and every later one gets 20. For example,
                // position 0 gives (0,0,0,0) and position 2 gives (0,20,0,0).
                if (helper.getAdapterPosition() == 0) {
                    linearParams.setMargins(0, 0, 0, 0); // 4个参数按顺序分别是左上右下
                } else {
                    linearParams.setMargins(0, 20, 0, 0); // 4个参数按顺序分别是左上右下(设置上外边距20px)
                }
                helper.getView(R.id.topLL).setLayoutParams(linearParams);
                helper.setText(R.id.exhibition_order, "订单号：" + item.getOrderNumber());
                // The add time is set exactly as the entity returns it, with no date formatting,
                // unlike the lists that format a numeric date.
                helper.setText(R.id.exhibition_date, item.getAddTime());
                helper.setText(R.id.exhibition_status, item.getStatusString());
                // Each total is written only when it is non-null. When it is null, setText is not
                // called for that view at all.
                if (item.getPurchaseSumMoney() != null) {
                    helper.setText(R.id.exhibition_buy_price, FmtMicrometer.fmtMicrometer(item.getPurchaseSumMoney().toString()) + "元");
                }
                if (item.getExhibitionSumMoney() != null) {
                    helper.setText(R.id.exhibition_price, FmtMicrometer.fmtMicrometer(item.getExhibitionSumMoney().toString()) + "元");
                }

                break;
            case 2:
                helper.setText(R.id.car_name, item.getCarName());
                break;
        }
    }
}
