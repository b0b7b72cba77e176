/*
 * Binds an installment product row with its name, description, payment term, application
 * conditions and, when present, the monthly payment followed by 元.
 */
package com.belvoro.cssj.others.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.model.YfStageProduct;

public class ProductAdapter extends BaseAdapter<YfStageProduct> {

    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, YfStageProduct item) {
        holder.setText(R.id.product_name, item.getProductName());
        holder.setText(R.id.product_detail, item.getDescription());
        holder.setText(R.id.fenqi_years, item.getPayTypeValue());
        holder.setText(R.id.files, item.getApplicCond());
        // A null monthly payment clears the field so a recycled row shows nothing instead of a
        // stale amount.
        if (item.getMonthlySupply() != null) {
            String mouth = FmtMicrometer.fmtMicrometer(item.getMonthlySupply().toString());
            holder.setText(R.id.advance_mouth, mouth + "元");
        } else {
            holder.setText(R.id.advance_mouth, "");
        }
    }
}
