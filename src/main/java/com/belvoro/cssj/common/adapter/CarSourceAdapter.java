/*
 * Fills a car listing row from a CarSourceDetail. It shows the name and the guide and quoted
 * prices in units of 10,000 (万), picks a dealer badge by dealer type, and sets the spec, stock,
 * dealer, date and extra-info text.
 */
package com.belvoro.cssj.common.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.ViewBiz;

import java.math.BigDecimal;

public class CarSourceAdapter extends BaseAdapter<CarSourceDetail> {

    public CarSourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSourceDetail item) {
        holder.setText(R.id.car_name, item.getCarName());

        // Rows are recycled, so both branches set visibility explicitly. A missing guide price
        // hides the field; otherwise the price is divided by 10000 (250000 gives 25), and any
        // difference text follows a slash.
        if (Arith.isNull(item.getGuidancePrice())) {
            holder.setVisible(R.id.guide_price, false);
        } else {
            holder.setVisible(R.id.guide_price, true);
            String s = "指导价：" + Arith.divide2String(item.getGuidancePrice(), new BigDecimal(10000)) + "万";
            String differenceStr = "";
            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                differenceStr = item.getDifferencePrice();
                s = s + "/" + differenceStr;
            }
            holder.setText(R.id.guide_price, s);
        }
        // A missing quote shows 电议 in place of a number.
        if (Arith.isNull(item.getQuotePrice())) {
            holder.setText(R.id.sale_price, "电议");
        } else {
            String s = Arith.divide2String(item.getQuotePrice(), new BigDecimal(10000));
            holder.setText(R.id.sale_price, s + "万");
        }

        // Types below 3 get a dealer badge, which is ziy when getIsOur() is 1. Type 3 gets the
        // person badge, and higher types hide the badge.
        if (item.getDealerType() < 3) {
            holder.setVisible(R.id.dealer_icon, true);
            if (item.getIsOur() == 1) {
                holder.setImageResource(R.id.dealer_icon, R.drawable.ziy);
            } else {
                holder.setImageResource(R.id.dealer_icon, R.drawable.dealer_mark);
            }
        } else if (item.getDealerType() == 3) {
            holder.setVisible(R.id.dealer_icon, true);
            holder.setImageResource(R.id.dealer_icon, R.drawable.person_icon);
        } else {
            holder.setVisible(R.id.dealer_icon, false);
        }

        holder.setText(R.id.car_type, item.getCarSpecificationName());
        holder.setText(R.id.car_category, item.getCarInStockString());// 现车
        holder.setText(R.id.dealer_info, item.getDealerName());
        holder.setText(R.id.create_date, DateMathUtils.getDateFormat(item.getAddDate()));
        // ViewBiz builds the extra-info line from the whole item, not from a single field.
        holder.setText(R.id.car_other_info, ViewBiz.setAppendText(item));
    }
}
