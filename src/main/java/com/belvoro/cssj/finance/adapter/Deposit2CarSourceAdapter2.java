/*
 * Fills a car-source row the same way as Deposit2CarSourceAdapter: car name, prices in 万, spec,
 * stock text, added details and add date. It has no intention-count line and ends with a fixed
 * status label.
 */
package com.belvoro.cssj.finance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.ViewBiz;
import com.belvoro.cssj.finance.R;

import java.math.BigDecimal;

public class Deposit2CarSourceAdapter2 extends BaseAdapter<CarSourceDetail> {
    public Deposit2CarSourceAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSourceDetail item) {
        helper.setText(R.id.car_name, item.getCarName());
        String price;
        // The guide price is hidden when Arith.isNull reports it missing. Otherwise it is shown as
        // the price divided by 10000 with 万, plus a slash and the difference text when that is
        // non-empty.
        if (Arith.isNull(item.getGuidancePrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            price = "指导价："+ Arith.divide2String(item.getGuidancePrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                price += "/" + item.getDifferencePrice();
            }
            helper.setText(R.id.guide_price, price);
        }
        // A missing quote shows 电议. Both branches write the view, so reused rows stay correct.
        if (Arith.isNull(item.getQuotePrice())) {
            helper.setText(R.id.sale_price, "电议");
        } else {
            price = Arith.divide2String(item.getQuotePrice(), new BigDecimal(10000));
            helper.setText(R.id.sale_price, price + "万");
        }
        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_category, item.getCarInStockString());
        helper.setText(R.id.car_other_info, ViewBiz.setAppendText(item));
        helper.setText(R.id.create_date,
                DateMathUtils.getDateFormat(item.getAddDate()));
        // The status is the same label, 待卖家确认, for every item and is not read from the item.
        helper.setText(R.id.status,"待卖家确认");
    }
}
