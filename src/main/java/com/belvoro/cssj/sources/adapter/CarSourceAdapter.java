/*
 * Binds one car listing into a list row. It fills in the name, and shows the guidance and quoted
 * prices in units of 万. It picks a dealer badge from the dealer type and the ownership flag, then
 * fills the specification, stock, dealer, date and extra-info lines. The base adapter calls
 * convert once for each row it shows.
 */
package com.belvoro.cssj.sources.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.ViewBiz;
import com.belvoro.cssj.sources.R;

import java.math.BigDecimal;

public class CarSourceAdapter extends BaseAdapter<CarSourceDetail> {

    public CarSourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSourceDetail item) {
        helper.setText(R.id.car_name, item.getCarName());
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's guidance price.
        if (Arith.isNull(item.getGuidancePrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);

            // The price is divided by 10000 to display it in 万, so 256000 becomes 25.6 in value,
            // formatted by divide2String; any difference text is appended after a slash.
            String priceV = "指导价：" + Arith.divide2String(item.getGuidancePrice(), new BigDecimal(10000)) + "万";

            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                priceV = priceV + "/" + item.getDifferencePrice();
            }

            helper.setText(R.id.guide_price, priceV);
        }
        if (Arith.isNull(item.getQuotePrice())) {
            // With no quote price the row shows a fixed placeholder label instead of a number.
            helper.setText(R.id.sale_price, "电议");
        } else {
            String priceV = Arith.divide2String(item.getQuotePrice(), new BigDecimal(10000));
            helper.setText(R.id.sale_price, priceV + "万");
        }
        // Types below 3 get the own or dealer badge depending on isOur, type 3 gets the person
        // badge, and any higher type hides the badge.
        if (item.getDealerType() < 3) {
            helper.setVisible(R.id.dealer_icon, true);
            if (item.getIsOur() == 1) {
                helper.setImageResource(R.id.dealer_icon, R.drawable.ziy);
            } else {
                helper.setImageResource(R.id.dealer_icon, R.drawable.dealer_mark);
            }
        } else {
            if (item.getDealerType() == 3) {
                helper.setVisible(R.id.dealer_icon, true);
                helper.setImageResource(R.id.dealer_icon, R.drawable.person_icon);
            } else {
                helper.setVisible(R.id.dealer_icon, false);
            }
        }
        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_category, item.getCarInStockString());
        helper.setText(R.id.dealer_info, item.getDealerName());
        helper.setText(R.id.create_date, DateMathUtils.getDateFormat(item.getAddDate()));
        helper.setText(R.id.car_other_info, ViewBiz.setAppendText(item));
    }
}
