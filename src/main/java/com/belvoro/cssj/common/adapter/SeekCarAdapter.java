/*
 * Fills one seek-car list row from a SeekCarItem in convert. It writes the name, colours, plate
 * location, expected and guide prices in units of 万, the quote count and the add date. Each
 * optional field either sets or hides its view in both branches.
 */
package com.belvoro.cssj.common.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.R;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;

import java.math.BigDecimal;

/**
 * 寻车列表的一行，价格以万为单位显示
 */
public class SeekCarAdapter extends BaseAdapter<SeekCarItem> {

    public SeekCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeekCarItem item) {
        holder.setText(R.id.carName, item.getCarName());
        // Exterior and interior colour are joined with a slash, so white outside and black inside
        // shows as 颜色：白/黑.
        holder.setText(R.id.carColor, "颜色：" + item.getColor() + "/" + item.getInteriorColor());
        // Rows are recycled, so both branches set visibility explicitly; otherwise a row could
        // keep a location shown for an earlier item.
        if (TextUtils.isEmpty(item.getLocation())) {
            holder.setVisible(R.id.location, false);
        } else {
            holder.setVisible(R.id.location, true);
            holder.setText(R.id.location, "上牌：" + item.getLocation());
        }

        // When Arith.isNull reports no expected price, the row shows 电议 (price to be discussed)
        // instead of a number.
        if (Arith.isNull(item.getExpectedPrice())) {
            holder.setText(R.id.wantPrice, "期望价：电议");
        } else {
            // The amount is divided by 10000 through Arith.divide2String, so 158000 shows as the
            // quotient 15.8, formatted by Arith, followed by 万.
            String want = Arith.divide2String(item.getExpectedPrice(), new BigDecimal(10000));
            holder.setText(R.id.wantPrice, "期望价：" + want + "万");
        }
        if (Arith.isNull(item.getPrice())) {
            holder.setVisible(R.id.guidePrice, false);
        } else {
            holder.setVisible(R.id.guidePrice, true);
            String guide = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            holder.setText(R.id.guidePrice, "指导价：" + guide + "万");
        }

        // A count of 0 hides the view; 3 shows 3人报价.
        if (item.getQuoteCount() != 0) {
            holder.setVisible(R.id.howMuch, true);
            holder.setText(R.id.howMuch, item.getQuoteCount() + "人报价");
        } else {
            holder.setVisible(R.id.howMuch, false);
        }

        // A null date sets empty text rather than leaving the view alone, which clears the date
        // left in a recycled row.
        if (item.getAddDate() != null) {
            holder.setText(R.id.addDate, DateMathUtils.getDateFormat(item.getAddDate()));
        } else {
            holder.setText(R.id.addDate, "");
        }
    }
}
