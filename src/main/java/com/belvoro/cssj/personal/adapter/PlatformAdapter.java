/*
 * Fills each row from a DealPrice with the car name, prices in 万, specification, colour and the
 * deal time.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.DealPrice;

import java.math.BigDecimal;
import java.util.List;

public class PlatformAdapter extends BaseAdapter<DealPrice> {

    public PlatformAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PlatformAdapter(int layoutResId, List<DealPrice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealPrice item) {
        helper.setText(R.id.car_name, item.getCarName());
        // The guide price hides when Arith.isNull reports none. The purchase price below has no
        // such check and is always divided by 10000 and shown with 万.
        if (Arith.isNull(item.getPrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            String guidePrice = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            helper.setText(R.id.guide_price, "指导价：" + guidePrice + "万");
        }
        String salePrice = Arith.divide2String(item.getPurchasePrice(), new BigDecimal(10000));
        helper.setText(R.id.sale_price, salePrice + "万");
        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_color, item.getColor());
        // The add time is formatted by DateMathUtils and prefixed with the 成交时间 label.
        helper.setText(R.id.create_date, "成交时间：" + DateMathUtils.getDateFormat(item.getAddTime()));
    }
}
