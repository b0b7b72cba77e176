/*
 * Shows Quote items through the shared BaseAdapter's convert callback. Status picks a stamp image
 * and prices are shown in 万. The expiry description decides whether a row shows plain status text
 * or an expiry date with a revoke button.
 */
package com.belvoro.cssj.personal.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.Quote;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.personal.R;

import java.math.BigDecimal;

public class MyQuoteAdapter extends BaseAdapter<Quote> {

    public MyQuoteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Quote item) {
        // Status 0 shows deleted_gray, 1 shows removed_shelves, 3 shows finished_gray, and 2 hides
        // the stamp. Other values leave the stamp as the recycled view had it.
        switch (item.getStatus()) {
            case 0:
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.deleted_gray);
                break;
            case 1:
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.removed_shelves);
                break;
            case 2:
                helper.setVisible(R.id.car_status, false);
                break;
            case 3:
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.finished_gray);
                break;

        }
        helper.setText(R.id.car_name, item.getCarName());
        helper.setText(R.id.car_color, "颜色：" + item.getColor() + "/" + item.getInteriorColor());
        // The guide price and the own quote each hide their view when Arith.isNull reports no
        // value. Otherwise they show the amount divided by 10000 followed by 万.
        if (Arith.isNull(item.getPrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            String guidePrice = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            helper.setText(R.id.guide_price, "指导价：" + guidePrice + "万");
        }


        if (Arith.isNull(item.getQuote())) {
            helper.setVisible(R.id.my_quote, false);
        } else {
            helper.setVisible(R.id.my_quote, true);
            String myQuote = Arith.divide2String(item.getQuote(), new BigDecimal(10000));
            helper.setText(R.id.my_quote, myQuote + "万");
        }
        helper.setText(R.id.car_location, "上牌城市：" + item.getLocation());
        // An empty expiry description shows the status text in place of the expiry date and revoke
        // button. A non-empty one shows both of those and hides the status.
        if (TextUtils.isEmpty(item.getExpiryTimeDescription())) {
            helper.setVisible(R.id.over_date, false);
            helper.setVisible(R.id.revoke_quote, false);
            helper.setVisible(R.id.status, true);
            helper.setText(R.id.status, item.getStatusString());
        } else {
            helper.setVisible(R.id.status, false);
            helper.setVisible(R.id.revoke_quote, true);
            helper.setVisible(R.id.over_date, true);
            helper.setText(R.id.over_date, item.getExpiryTimeDescription());
        }
        // Only the revoke view is reported as a child click, and it is hidden whenever the expiry
        // description is empty.
        helper.addOnClickListener(R.id.revoke_quote);
    }
}
