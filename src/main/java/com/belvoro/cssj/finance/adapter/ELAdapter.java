/*
 * Binds the exhibition-logistics list for a RecyclerView, where each entry is either an order card
 * or a car-name row. The list passed in becomes the adapter's data, and the constructor maps view
 * type 1 to the order-card layout and type 2 to the shared car-row layout. convert then switches
 * on the holder's view type, so one entity class carries both kinds of row and only the fields for
 * its kind are read.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.ELEntity;

import java.util.List;

/**
 * 展架物流
 */
public class ELAdapter extends BaseMultiAdapter<ELEntity> {
    /**
     * The type ids 1 and 2 must match the numbers convert switches on; an entry reporting any
     * other type finds no case there and nothing is bound.
     */
    public ELAdapter(List<ELEntity> data) {
        super(data);
        addItemType(1, R.layout.adapter_exhibition_logistics_item);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ELEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                //根据条目调整上下外边距
                // 设置控件（LinearLayout）的外边距
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only adapter position 0 gets no top gap. Position 0 gets margins (0,0,0,0), and
                // position 3 gets (0,20,0,0), so cards are spaced from each other but not from the
                // top of the list.
                if (helper.getAdapterPosition() == 0) {
                    linearParams.setMargins(0, 0, 0, 0); // 4个参数按顺序分别是左上右下
                } else {
                    linearParams.setMargins(0, 20, 0, 0); // 4个参数按顺序分别是左上右下(设置上外边距20px)
                }
                helper.getView(R.id.topLL).setLayoutParams(linearParams);

                helper.setText(R.id.logistics_order, "订单号：" + item.getOrderNumber());
                // A null fee is written as empty text rather than a formatted amount. The else
                // branch also clears whatever a recycled holder showed before.
                if (item.getLogisticsFee() != null) {
                    helper.setText(R.id.logistics_price, FmtMicrometer.fmtMicrometer(item.getLogisticsFee().toString()) + "元");
                } else {
                    helper.setText(R.id.logistics_price,"");
                }
                if (item.getBasicFee() != null) {
                    helper.setText(R.id.logistics_nogo, FmtMicrometer.fmtMicrometer(item.getBasicFee().toString()) + "元");
                } else {
                    helper.setText(R.id.logistics_nogo,"");
                }

                // An add date of 0 counts as missing and hides the date view. Otherwise
                // DateMathUtils formats it and the view is made visible again, which undoes a hide
                // left on a recycled holder.
                if (item.getAddDate() == 0) {
                    helper.setVisible(R.id.logistics_date, false);
                } else {
                    String time = DateMathUtils.getDateFormat(item.getAddDate());
                    helper.setVisible(R.id.logistics_date, true);
                    helper.setText(R.id.logistics_date, time);
                }
                // The status text comes ready-made from the entity; no mapping is done here.
                helper.setText(R.id.logistics_status, item.getStatusString());
                break;
            case 2:
                helper.setText(R.id.car_name, item.getCarName());
                break;
        }
    }
}
