/*
 * Fills one list row per quote in convert, which the base adapter calls for each visible item. It
 * loads the quoter's portrait with Glide, shows the contact name, the price, the location and the
 * expiry description, and joins four 0/1 condition flags into one phrase. The price is shown as
 * sent when it contains "*", and is otherwise divided by 10000.
 */
package com.belvoro.cssj.seek.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.SeekCarQuoteList;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.seek.R;

import java.math.BigDecimal;

public class QuoteListAdapter extends BaseAdapter<SeekCarQuoteList> {
    public QuoteListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekCarQuoteList item) {
        // The default dealer image is used as placeholder so a recycled row does not show a
        // previous row's image while the new one loads.
        Glide.with(mContext).asBitmap().load(item.getPortrait())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.dealer_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.dealer_default)
                .into(((ImageView) helper.getView(R.id.headerPic)));
        helper.setText(R.id.person, item.getContacts());
        if (!TextUtils.isEmpty(item.getQuoteString())) {
            helper.setVisible(R.id.price, true);
            // A quote containing "*" is shown unchanged. Any other non-empty quote is parsed as a
            // number and divided by 10000, so "253000" gives 25.3 before Arith.divide2String
            // formats it.
            if (!item.getQuoteString().contains("*")) {
                BigDecimal bigDecimal = new BigDecimal(item.getQuoteString());
                helper.setText(R.id.price, Arith.divide2String(bigDecimal, new BigDecimal("10000")));
            } else {
                helper.setText(R.id.price, item.getQuoteString());
            }
        } else {
            helper.setVisible(R.id.price, false);
        }
        // An empty location hides the address view, and a visible one is set again, because a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(item.getQuoteLocation())) {
            helper.setVisible(R.id.address, false);
        } else {
            helper.setVisible(R.id.address, true).setText(R.id.address, "车辆所在地：" + item.getQuoteLocation());
        }
        // For each flag, 0 picks the first phrase and any other value picks the second. The
        // phrases are joined with commas, and the last one has none. These are the same 0/1 values
        // that IQuoteActivity.carDetailParams sends.
        String builder = (item.getInvoice() == 0 ? "店车店票，" : "汽贸票，") + (item.getProcedures() == 0 ? "票证随车，" : "票证不随车，") + (item.getDeliveryReq() == 0 ? "本人到店，" : "本人不到店，") + (item.getUpkeep() == 0 ? "店保" : "不店保");

        helper.setText(R.id.other, builder);
        helper.setText(R.id.date, item.getExpiryTimeDescription());
    }
}
