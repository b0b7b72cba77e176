/*
 * Shows one SeekCarQuoteList per row: the quoter's portrait, contact name, price, location, a line
 * of terms built from four flags, and the expiry text.
 */
package com.belvoro.cssj.personal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.model.SeekCarQuoteList;
import com.belvoro.cssj.common.utils.Arith;
import com.belvoro.cssj.personal.R;

import java.math.BigDecimal;

public class QuoteListAdapter extends BaseAdapter<SeekCarQuoteList> {

    public QuoteListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeekCarQuoteList item) {
       // A failed portrait load falls back to dealer_default. The current drawable serves as
       // placeholder, so the recycled image stays until the new one arrives.
       Glide.with(mContext)
                .asBitmap()
                .load(item.getPortrait())
                .skipMemoryCache(false)
                .dontAnimate()
                .error(R.drawable.dealer_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(((ImageView) helper.getView(R.id.headerPic)).getDrawable())
                .into(((ImageView) helper.getView(R.id.headerPic)));
        helper.setText(R.id.person, item.getContacts());
        if(!TextUtils.isEmpty(item.getQuoteString())) {
            helper.setVisible(R.id.price, true);
            // A quote string containing * is shown as is. Any other is parsed as a BigDecimal,
            // which throws NumberFormatException if it is not numeric, and is shown divided by
            // 10000 with no unit.
            if(!item.getQuoteString().contains("*")){
                BigDecimal bigDecimal=new BigDecimal(item.getQuoteString());
                helper.setText(R.id.price, Arith.divide2String(bigDecimal,new BigDecimal(10000)));
            }else{
                helper.setText(R.id.price, item.getQuoteString());
            }


        }else{
            helper.setVisible(R.id.price, false);
        }
        if(TextUtils.isEmpty(item.getQuoteLocation())){
            helper.setVisible(R.id.address, false);
        }else{
            helper.setVisible(R.id.address, true);
            helper.setText(R.id.address, "车辆所在地："+item.getQuoteLocation());
        }
        // Each flag picks one phrase, with 0 choosing the first. Invoice 0, procedures 1,
        // deliveryReq 0 and upkeep 0 give 店车店票，票证不随车，本人到店，店保, with no separator after the last
        // phrase.
        String other = "";
        if (item.getInvoice() == 0)
            other += "店车店票，";
        else
            other += "汽贸票，";

        if (item.getProcedures() == 0)
            other += "票证随车，";
        else
            other += "票证不随车，";
        if (item.getDeliveryReq() == 0)
            other += "本人到店，";
        else
            other += "本人不到店，";
        if (item.getUpkeep() == 0)
            other += "店保";
        else
            other += "不店保";
        helper.setText(R.id.other, other);
        helper.setText(R.id.date, item.getExpiryTimeDescription());

    }
}
