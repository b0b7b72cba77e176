/*
 * Fills a car-source row from CarSourceDetail. Guidance and quote prices are divided by 10000
 * through Arith.divide2String and shown with 万, and an intention-count line is added. When
 * Arith.isNull reports a price missing, the guide price view is hidden, or 电议 is shown in place of
 * the quote. Unlike Deposit2CarSourceAdapter2, it writes no status label and looks up the count
 * TextView itself to render HTML.
 */
package com.belvoro.cssj.finance.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.CarSourceDetail;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.common.utils.ViewBiz;
import com.belvoro.cssj.finance.R;

import java.math.BigDecimal;

public class Deposit2CarSourceAdapter extends BaseAdapter<CarSourceDetail> {
    public Deposit2CarSourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSourceDetail item) {
        helper.setText(R.id.car_name, item.getCarName());
        String price;
        // The guide price view is hidden or shown on each bind, so a reused row always matches the
        // current item.
        if (Arith.isNull(item.getGuidancePrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            // Dividing by 10000 makes the number read in 万. A non-empty difference price is then
            // appended after a slash.
            price = "指导价："+ Arith.divide2String(item.getGuidancePrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                price += "/" + item.getDifferencePrice();
            }
            helper.setText(R.id.guide_price, price);
        }
        // A missing quote shows 电议, so the sale price view is written in both branches and never
        // hidden.
        if (Arith.isNull(item.getQuotePrice())) {
            helper.setText(R.id.sale_price, "电议");
        } else {
            price = Arith.divide2String(item.getQuotePrice(), new BigDecimal(10000));
            helper.setText(R.id.sale_price, price + "万");
        }
        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_category, item.getCarInStockString());
        // ViewBiz.setAppendText builds the extra details line from the whole item.
        helper.setText(R.id.car_other_info, ViewBiz.setAppendText(item));
        helper.setText(R.id.create_date,
                DateMathUtils.getDateFormat(item.getAddDate()));

        // The view is found through the convert view because its visibility and HTML text are set
        // directly.
        TextView num = (TextView) helper.getConvertView().findViewById(R.id.about_num);
        // The count line shows only for a nonzero count, with the number wrapped in a colored font
        // tag that Html.fromHtml parses. Otherwise it is GONE and takes no space.
        if (item.getIntentionNum() != 0) {
            num.setVisibility(View.VISIBLE);
            num.setText(Html.fromHtml("已有<font color='#118eea'>" + item.getIntentionNum() + "</font>个意向申请"));
        } else {
            num.setVisibility(View.GONE);
        }
    }
}
