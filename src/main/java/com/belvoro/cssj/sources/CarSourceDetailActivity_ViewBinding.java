/*
 * Connects CarSourceDetailActivity to its layout. The constructor looks up each view by id in
 * source and writes it into the activity's package-private field, then attaches debounced click
 * listeners that forward six ids to the activity's jumpDealer, call, advance, feedback, share and
 * danbao methods. unBind sets the same fields back to null. The advance and danbao ids serve
 * twice: as the advanceLL and danbaoLL fields whose visibility onCreate sets, and as click
 * targets.
 */
package com.belvoro.cssj.sources;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.common.views.RoundAngleImageView;

/**
 * 视图绑定代码
 */

public class CarSourceDetailActivity_ViewBinding implements UnBinder<CarSourceDetailActivity> {

    /**
     * A lookup that finds no view leaves its field null until first use. The click lookups below
     * are dereferenced at once, so their ids must exist in source.
     */
    public CarSourceDetailActivity_ViewBinding(final CarSourceDetailActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        // Field names differ from ids: carTypeTv comes from car_type2 and talkPriceTv from
        // guide_price2. A rename in the layout must be matched here.
        target.carTypeTv = (TextView) source.findViewById(R.id.car_type2);
        target.carNameTv = (TextView) source.findViewById(R.id.carName);
        target.issueDateTv = (TextView) source.findViewById(R.id.create_date2);
        target.overDateTv = (TextView) source.findViewById(R.id.over_date);
        target.priceTv = (TextView) source.findViewById(R.id.sale_price2);
        target.headerImg = (RoundAngleImageView) source.findViewById(R.id.dealer_header);
        target.dealerNameTv = (TextView) source.findViewById(R.id.dealer_name);
        target.dealerIcon = (ImageView) source.findViewById(R.id.dealer_icon);
        target.dealCountTv = (TextView) source.findViewById(R.id.dealer_deal_count);
        target.attentionCountTv = (TextView) source.findViewById(R.id.dealer_attention_count);
        target.talkPriceTv = (TextView) source.findViewById(R.id.guide_price2);
        target.guidePriceLL = (RelativeLayout) source.findViewById(R.id.guidePriceLL);
        target.hasCarTv = (TextView) source.findViewById(R.id.car_category2);
        target.colorTv = (TextView) source.findViewById(R.id.car_color);
        target.voucherTv = (TextView) source.findViewById(R.id.car_voucher);
        target.carLocationTv = (TextView) source.findViewById(R.id.car_location);
        target.carLocationTitleTv = (TextView) source.findViewById(R.id.car_location_title);
        target.sellAreaTv = (TextView) source.findViewById(R.id.car_sell_area);
        target.carConfigTv = (TextView) source.findViewById(R.id.car_config);
        target.remarkTv = (TextView) source.findViewById(R.id.car_other);
        target.photoRecyclerView = (RecyclerView) source.findViewById(R.id.photoRecyclerView);
        // Looked up by the same id that the activity's createRecyclerView uses for the
        // related-sources list.
        target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
        target.car_sell_areaRL = (RelativeLayout) source.findViewById(R.id.car_sell_areaRL);
        target.car_voucherRL = (RelativeLayout) source.findViewById(R.id.car_voucherRL);
        target.car_locationLL = (LinearLayout) source.findViewById(R.id.car_locationLL);
        target.car_configLL = (LinearLayout) source.findViewById(R.id.car_configLL);
        target.car_otherLL = (LinearLayout) source.findViewById(R.id.car_otherLL);
        target.aboutLL = (LinearLayout) source.findViewById(R.id.aboutLL);
        target.aboutCountTv = (TextView) source.findViewById(R.id.aboutCount);
        target.aboutInfoLL = (LinearLayout) source.findViewById(R.id.aboutInfoLL);
        target.bottomLL = (LinearLayout) source.findViewById(R.id.bottomLL);
        target.advanceLL = (LinearLayout) source.findViewById(R.id.advance);
        target.danbaoLL = (LinearLayout) source.findViewById(R.id.danbao);

        // Each doClick forwards to the activity. The jumpDealer area opens the dealer page only
        // once dealerId is nonzero.
        source.findViewById(R.id.jumpDealer).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpDealer();
            }
        });

        source.findViewById(R.id.call).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });

        source.findViewById(R.id.advance).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.advance();
            }
        });

        // These two toolbar ids lead to feedback and share, the actions whose icons onCreate sets
        // through setRightImage2Resource and setRightImageResource.
        source.findViewById(R.id.rightImg2).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedback();
            }
        });

        source.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });

        // Tapping danbao reaches the guarantee request only when the identity level is 2 or more.
        source.findViewById(R.id.danbao).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.danbao();
            }
        });
    }

    /**
     * Clears every view field the constructor set. Click listeners stay on the views, and the
     * activity's non-view state is untouched.
     */
    @Override
    public void unBind(CarSourceDetailActivity target) {
        target.toolbar = null;
        target.carTypeTv = null;
        target.carNameTv = null;
        target.issueDateTv = null;
        target.overDateTv = null;
        target.priceTv = null;
        target.headerImg = null;
        target.dealerNameTv = null;
        target.dealerIcon = null;
        target.dealCountTv = null;
        target.attentionCountTv = null;
        target.talkPriceTv = null;
        target.guidePriceLL = null;
        target.hasCarTv = null;
        target.colorTv = null;
        target.voucherTv = null;
        target.carLocationTv = null;
        target.carLocationTitleTv = null;
        target.sellAreaTv = null;
        target.carConfigTv = null;
        target.remarkTv = null;
        target.photoRecyclerView = null;
        target.recyclerView = null;
        target.car_sell_areaRL = null;
        target.car_voucherRL = null;
        target.car_locationLL = null;
        target.car_configLL = null;
        target.car_otherLL = null;
        target.aboutLL = null;
        target.aboutCountTv = null;
        target.aboutInfoLL = null;
        target.bottomLL = null;
        target.advanceLL = null;
        target.danbaoLL = null;
    }

}
