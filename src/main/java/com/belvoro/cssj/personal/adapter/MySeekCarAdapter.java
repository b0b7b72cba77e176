/*
 * Fills rows from SeekCarItem through the shared BaseAdapter's convert callback. It follows the
 * same pattern as the car source list: status picks a stamp and toggles the shelve control, prices
 * are shown in 万, a non-zero relation count is highlighted, and the tab set by setCurrentTab
 * labels the shelve button.
 */
package com.belvoro.cssj.personal.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.SeekCarItem;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.personal.R;

import java.math.BigDecimal;

public class MySeekCarAdapter extends BaseAdapter<SeekCarItem> {

    /**
     * Consulted on each bind, so rows bound before a change keep the old label until they are
     * rebound.
     */
    private int currentTab;

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public MySeekCarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekCarItem item) {
        helper.setVisible(R.id.howMuch,true);
        helper.setText(R.id.carName, item.getCarName());
        // Status 1 shows removed_shelves with the control, 3 shows finished_icon without it, and 2
        // shows the control without a stamp. Unlisted values leave both views unchanged.
        switch (item.getStatus()) {
            case 1:
                helper.setVisible(R.id.controlShelves, true);
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.removed_shelves);
                break;
            case 3:
                helper.setVisible(R.id.controlShelves, false);
                helper.setVisible(R.id.car_status, true);
                helper.setImageResource(R.id.car_status, R.drawable.finished_icon);
                break;
            case 2:
                helper.setVisible(R.id.controlShelves, true);
                helper.setVisible(R.id.car_status, false);
                break;
        }
        helper.setText(R.id.carColor, "颜色：" + item.getColor() + "/" + item.getInteriorColor());
        helper.setText(R.id.addDate, DateMathUtils.getDateFormat(item.getAddDate()));
        // A missing expected price reads 期望价：电议. Otherwise the amount is divided by 10000, so
        // 180000 yields the quotient 18 before 万.
        if (Arith.isNull(item.getExpectedPrice())) {
            helper.setText(R.id.wantPrice, "期望价：电议");
        } else {
            String want = Arith.divide2String(item.getExpectedPrice(), new BigDecimal(10000));
            helper.setText(R.id.wantPrice, "期望价：" + want + "万");
        }
        if (Arith.isNull(item.getPrice())) {
            helper.setVisible(R.id.guidePrice, false);
        } else {
            helper.setVisible(R.id.guidePrice, true);
            String guide = Arith.divide2String(item.getPrice(), new BigDecimal(10000));
            helper.setText(R.id.guidePrice, "指导价：" + guide + "万");
        }
        // This decides the final visibility of howMuch, overriding the call at the top. A count of
        // 2 shows 2人报价, and zero hides the line.
        if (item.getQuoteCount()!=0) {
            helper.setVisible(R.id.howMuch, true);
            helper.setText(R.id.howMuch, item.getQuoteCount()+ "人报价");
        }else{
            helper.setVisible(R.id.howMuch, false);
        }

        TextView tvAnum = helper.getView(R.id.about_num);
        // A non-zero relation count is rendered in blue through Html.fromHtml, and zero hides the
        // line.
        if (item.getRelationCounts()!=0) {
            tvAnum.setVisibility(View.VISIBLE);
            tvAnum.setText(Html.fromHtml("已为您找到" + "<font color='#118eea'>" + item.getRelationCounts() + "</font>" + "个相关信息"));
        } else {
            tvAnum.setVisibility(View.GONE);
        }
        // layerLL follows isOpenMore on every bind, so the open state lives in the item rather
        // than in the recycled view.
        if (item.isOpenMore())
            helper.setVisible(R.id.layerLL, true);
        else
            helper.setVisible(R.id.layerLL, false);

        if (currentTab == 0) {
            helper.setText(R.id.upDownTv, "下架");
        } else {
            helper.setText(R.id.upDownTv, "上架");
        }
        // Taps on these five ids go to the adapter's item-child click listener for the screen to
        // act on.
        helper.addOnClickListener(R.id.more_right)
                .addOnClickListener(R.id.closeLayer)
                .addOnClickListener(R.id.issueAlike)
                .addOnClickListener(R.id.controlShelves)
                .addOnClickListener(R.id.deleteItem);

    }

}
