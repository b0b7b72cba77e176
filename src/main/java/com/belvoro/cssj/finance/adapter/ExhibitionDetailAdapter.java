/*
 * Binds one row per car type in the exhibition detail list: name, count, purchase amount and
 * exhibition amount. It uses the layout given to the constructor.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.MortgageCarTypes;

/**
 * 金融模块-展架详情
 */
public class ExhibitionDetailAdapter extends BaseAdapter<MortgageCarTypes> {
    public ExhibitionDetailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MortgageCarTypes item) {
        helper.setText(R.id.carName, item.getCarName());
        // Appending "" turns the count into a String for display.
        helper.setText(R.id.carCount, item.getCarCount() + "");

        // Null amounts become empty text. Non-null ones are formatted from their string form and
        // suffixed with 元.
        if (item.getCarPurchaseMoney() != null) {
            helper.setText(R.id.caigouPrice, FmtMicrometer.fmtMicrometer(item.getCarPurchaseMoney().toString()) + "元");
        } else {
            helper.setText(R.id.caigouPrice,"");
        }
        if (item.getCarExhibitionMoney() != null) {
            helper.setText(R.id.rongziPrice, FmtMicrometer.fmtMicrometer(item.getCarExhibitionMoney().toString()) + "元");
        }else{
            helper.setText(R.id.rongziPrice,"");
        }
    }
}
