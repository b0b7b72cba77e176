/*
 * Multi-type list adapter over EDCEntity. View type 1 uses the exhibition deposit order layout and
 * type 2 a mortgage car layout. The constructor registers both pairs of type and layout. convert
 * then branches on the holder's view type, so an item of any other type gets no fields bound.
 */
package com.belvoro.cssj.finance.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseMultiAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.EDCEntity;

import java.util.List;

public class EDeposit2OrderAdapter extends BaseMultiAdapter<EDCEntity> {

    public EDeposit2OrderAdapter(List<EDCEntity> data) {
        super(data);
        // The type numbers here must match the values the case labels in convert test.
        addItemType(1, R.layout.adapter_exhibition_deposit_order);
        addItemType(2, R.layout.adapter_mortgage_car2);
    }

    @Override
    protected void convert(BaseViewHolder holder, EDCEntity item) {
        switch (holder.getItemViewType()){
            case 1:
                // New params are built on each bind, so a reused row's margin is always reset.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the row at adapter position 0 gets no top margin. Every later type-1 row
                // gets a 20-pixel gap above topLL.
                if (holder.getAdapterPosition()==0) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(0, 20, 0, 0);
                }
                holder.getView(R.id.topLL).setLayoutParams(params);

                holder.setText(R.id.orderTv, item.getOrderNumber());
                // The purchase and exhibition sums are each written only when present. The deposit
                // alone has an empty-text fallback.
                if (item.getPurchaseSumMoney() != null) {
                    holder.setText(R.id.exhibition_buy_price, FmtMicrometer.fmtMicrometer(item.getPurchaseSumMoney().toString()) + "元");
                }
                if (item.getExhibitionSumMoney() != null) {
                    holder.setText(R.id.exhibition_price, FmtMicrometer.fmtMicrometer(item.getExhibitionSumMoney().toString()) + "元");
                }
                if (item.getDeposit() != null) {
                    holder.setText(R.id.cashTv, FmtMicrometer.fmtMicrometer(item.getDeposit().toString()) + "元");
                } else {
                    holder.setText(R.id.cashTv,"");
                }
                break;
            case 2:
                // Type-2 rows bind only the car name.
                holder.setText(R.id.car_name,item.getCarName());
                break;
        }
    }
}
