/*
 * Renders one CarSourceDetail per row through the shared BaseAdapter's convert callback. Raw
 * prices are shown in units of 万 via Arith.divide2String, and the row's action views are
 * registered as child clicks for the hosting screen to handle. The tab index set through
 * setCurrentTab picks the wording of the shelve button.
 */
package com.belvoro.cssj.personal.adapter;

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
import com.belvoro.cssj.personal.R;

import java.math.BigDecimal;

public class MyCarSourceAdapter extends BaseAdapter<CarSourceDetail> {

    /**
     * Read on every bind, so a change relabels only rows bound afterwards, such as after
     * notifyDataSetChanged.
     */
    private int currentTab;

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public MyCarSourceAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CarSourceDetail item) {
        helper.setText(R.id.car_name, item.getCarName());
        // Status 1 shows removed_shelves with the shelve control, 5 shows finished_icon and hides
        // the control, and 4 keeps the control but hides the stamp. Any other value leaves both
        // views as last set on this holder.
        switch (item.getStatus()) {
            case 1:
                helper.setVisible(R.id.controlShelves, true);
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.removed_shelves);
                break;
            case 5:
                helper.setVisible(R.id.controlShelves, false);
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.finished_icon);
                break;
            case 4:
                helper.setVisible(R.id.controlShelves, true);
                helper.setVisible(R.id.car_status, false);
                break;
        }
        if (Arith.isNull(item.getGuidancePrice())) {
            helper.setVisible(R.id.guide_price, false);
        } else {
            helper.setVisible(R.id.guide_price, true);
            // The guide price is divided by 10000 and followed by 万, so 235000 yields the quotient
            // 23.5 in divide2String's format. A non-empty difference text is joined after a slash.
            String guidePrice = "指导价：" + Arith.divide2String(item.getGuidancePrice(), new BigDecimal(10000)) + "万";
            if (!TextUtils.isEmpty(item.getDifferencePrice())) {
                guidePrice = guidePrice + "/" + item.getDifferencePrice();
            }
            helper.setText(R.id.guide_price, guidePrice);
        }
        if (Arith.isNull(item.getQuotePrice())) {
            // Without a quote price the row shows 电议 in place of an amount.
            helper.setText(R.id.sale_price, "电议");
        } else {
            String salePrice = Arith.divide2String(item.getQuotePrice(), new BigDecimal(10000));
            helper.setText(R.id.sale_price, salePrice + "万");
        }
        helper.setText(R.id.car_type, item.getCarSpecificationName());
        helper.setText(R.id.car_category, item.getCarInStockString());
        helper.setText(R.id.car_other_info, ViewBiz.setAppendText(item));
        helper.setText(R.id.create_date, DateMathUtils.getDateFormat(item.getAddDate()));
        TextView tvAnum = helper.getView(R.id.about_num);
        if (item.getSum() != 0) {
            tvAnum.setVisibility(View.VISIBLE);
            // Html.fromHtml puts the count in blue inside the sentence, so a sum of 3 reads
            // 已为您找到3个相关信息. A zero sum hides the line.
            tvAnum.setText(Html.fromHtml("已为您找到" + "<font color='#118eea'>" + item.getSum() + "</font>" + "个相关信息"));
        } else {
            tvAnum.setVisibility(View.GONE);
        }
        if (item.isOpenMore())
            helper.setVisible(R.id.layerLL, true);
        else
            helper.setVisible(R.id.layerLL, false);

        // Tab 0 labels the button 下架, and every other tab labels it 上架.
        if (currentTab == 0) {
            helper.setText(R.id.upDownTv, "下架");
        } else {
            helper.setText(R.id.upDownTv, "上架");
        }
        // These five ids are reported to the adapter's item-child click listener rather than
        // handled here.
        helper.addOnClickListener(R.id.more_right)
                .addOnClickListener(R.id.closeLayer)
                .addOnClickListener(R.id.issueAlike)
                .addOnClickListener(R.id.controlShelves)
                .addOnClickListener(R.id.deleteItem);

    }
}
