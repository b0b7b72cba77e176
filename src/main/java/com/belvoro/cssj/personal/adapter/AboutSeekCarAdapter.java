/*
 * Fills one row of a sought-car list from an AboutSeekCar. It shows the name, exterior and
 * interior colour, optional expected and guide prices in units of ten thousand, location,
 * formatted add date and an optional quote count.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.AboutSeekCar;

import java.math.BigDecimal;
import java.util.List;

public class AboutSeekCarAdapter extends BaseAdapter<AboutSeekCar> {

    public AboutSeekCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AboutSeekCarAdapter(int layoutResId, List<AboutSeekCar> data) {
        super(layoutResId, data);
    }

    /**
     * Every optional view is set both visible and hidden explicitly, because rows are recycled and
     * would otherwise keep a previous item's visibility.
     */
    @Override
    protected void convert(BaseViewHolder helper, AboutSeekCar item) {
        helper.setText(R.id.carName, item.getCarName());
        helper.setText(R.id.carColor, "颜色：" + item.getColor() + "/" + item.getInteriorColor());

        if (Arith.isNull(item.getExpectedPrice())) {
            helper.setVisible(R.id.wantPrice, false);
        } else {
            helper.setVisible(R.id.wantPrice, true);
            // Prices are divided by 10000 before formatting, so an expected price of 150000
            // becomes 15 ahead of the unit suffix.
            String wantPrice = Arith.divide2String(item.getExpectedPrice(), new BigDecimal(10000));
            helper.setText(R.id.wantPrice, "期望价：" + wantPrice + "万");
        }
        if (Arith.isNull(item.getPrice())) {
            helper.setVisible(R.id.guidePrice, false);
        } else {
            helper.setVisible(R.id.guidePrice, true);
            String wantPrice = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            helper.setText(R.id.guidePrice, "指导价：" + wantPrice + "万");
        }
        helper.setText(R.id.carCity, "上牌城市：" + item.getLocation());
        helper.setText(R.id.addDate, DateMathUtils.getDateFormat(item.getAddDate()));

        // A count of 3 shows 3 followed by the quote label, while zero hides the view.
        if (item.getQuoteSum() != 0) {
            helper.setVisible(R.id.howMuch, true);
            helper.setText(R.id.howMuch, item.getQuoteSum() + "人报价");
        } else {
            helper.setVisible(R.id.howMuch, false);
        }
    }
}
