/*
 * Binds one row per car type in the exhibition-logistics detail list, using the single layout id
 * given to the constructor. Each row shows the car name and count, the purchase and exhibition
 * amounts, and the supplier's address, contact person and phone.
 */
package com.belvoro.cssj.finance.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.FmtMicrometer;
import com.belvoro.cssj.finance.R;
import com.belvoro.cssj.finance.model.CarTypes;

/**
 * 展架物流
 */
public class ELDetailAdapter extends BaseAdapter<CarTypes> {
    public ELDetailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypes item) {
        helper.setText(R.id.carName, item.getCarName());
        // Concatenating with "" makes the count a String, so it is shown as text.
        helper.setText(R.id.carCount, item.getCarCount() + "");

        // Each amount is turned into its string form, passed to the formatter and suffixed with 元.
        // A null amount is written as empty text, so a reused row does not keep an earlier value.
        if (item.getCarPurchaseMoney() != null) {
            helper.setText(R.id.exhibition_buy_price, FmtMicrometer.fmtMicrometer(item.getCarPurchaseMoney().toString()) + "元");
        } else {
            helper.setText(R.id.exhibition_buy_price, "");
        }
        if (item.getCarExhibitionMoney() != null) {
            helper.setText(R.id.exhibition_price, FmtMicrometer.fmtMicrometer(item.getCarExhibitionMoney().toString()) + "元");
        } else {
            helper.setText(R.id.exhibition_price, "");
        }
        helper.setText(R.id.supplierAddress, item.getSupplierAddress());
        helper.setText(R.id.supplierPerson, item.getSupplierPerson());
        helper.setText(R.id.supplierPhone, item.getSupplierPhone());
    }
}
