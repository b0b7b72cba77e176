/*
 * Fills one row for a similar car source from an AlikeCarSource. It shows the name and the guide
 * price in units of ten thousand, with an optional difference appended. It also shows the source
 * price, or a fixed placeholder when that is absent. The rest of the row is a dealer-type icon,
 * the specification, stock state, dealer, add date, and a line joining the colours with optional
 * procedure, location and sales area.
 */
package com.belvoro.cssj.personal.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.AlikeCarSource;

import java.math.BigDecimal;
import java.util.List;

public class AlikeAdapter extends BaseAdapter<AlikeCarSource> {

    public AlikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AlikeAdapter(int layoutResId, List<AlikeCarSource> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlikeCarSource item) {
        helper.setText(R.id.car_name, item.getCarName());

        // When a guide price exists, 200000 becomes 20 in ten-thousand units, and a non-empty
        // difference follows after a slash.
        if (Arith.isNull(item.getPrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            String guidePrice = "指导价：" + Arith.divide2String(item.getPrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                guidePrice += "/" + item.getDifferencePrice();
            }
            helper.setText(R.id.guide_price, guidePrice);
        }

        if (Arith.isNull(item.getCarSourcePrice())) {
            helper.setText(R.id.sale_price, "电议");
        } else {
            String price = Arith.divide2String(item.getCarSourcePrice(), new BigDecimal(10000));
            helper.setText(R.id.sale_price, price + "万");
        }

        // Types below 3 get the dealer mark, exactly 3 gets the person icon, and any larger type
        // hides the icon; for example, 2 shows the mark and 4 shows nothing.
        if (item.getDealerType() < 3) {
            helper.setVisible(R.id.dealer_icon, true);
            helper.setImageResource(R.id.dealer_icon, R.drawable.dealer_mark);
        } else if (item.getDealerType() == 3) {
            helper.setVisible(R.id.dealer_icon, true);
            helper.setImageResource(R.id.dealer_icon, R.drawable.person_icon);
        } else {
            helper.setVisible(R.id.dealer_icon, false);
        }

        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_category, item.getCarInStockString());

        helper.setText(R.id.dealer_info, item.getDealerName());
        helper.setText(R.id.create_date, DateMathUtils.getDateFormat(item.getAddDate()));
        // Each optional part is added only when non-empty, with " | " between parts; colours
        // Red/Black, an empty procedure, location X and an empty sales area give Red/Black | X.
        String color = item.getColor() + "/" + item.getInteriorColor();
        if (!TextUtils.isEmpty(item.getCarProcedureName())) {
            color = color + " | " + item.getCarProcedureName();
        }
        if (!TextUtils.isEmpty(item.getCurLocation())) {
            color = color + " | " + item.getCurLocation();
        }
        if (!TextUtils.isEmpty(item.getSalesArea())) {
            color = color + " | " + item.getSalesArea();
        }
        helper.setText(R.id.car_other_info, color);
    }
}
