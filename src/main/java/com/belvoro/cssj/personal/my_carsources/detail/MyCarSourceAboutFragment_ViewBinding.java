/*
 * Connects the related-lists fragment to its layout by copying three count labels and three lists
 * into the fragment's package-visible fields. It also routes clicks on three header views to
 * jumpDealer, jumpAbout and jumpSale. All ids are looked up inside the source view passed in,
 * which the fragment supplies as its own root view. unBind clears the six view fields and leaves
 * the three click listeners on their views.
 */
package com.belvoro.cssj.personal.my_carsources.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class MyCarSourceAboutFragment_ViewBinding implements UnBinder<MyCarSourceAboutFragment> {

    public MyCarSourceAboutFragment_ViewBinding(final MyCarSourceAboutFragment target, View source) {
        target.number1 = (TextView) source.findViewById(R.id.number1);
        target.number2 = (TextView) source.findViewById(R.id.number2);
        target.number3 = (TextView) source.findViewById(R.id.number3);
        target.dealerRecyclerView = (RecyclerView) source.findViewById(R.id.dealerRecyclerView);
        target.aboutRecyclerView = (RecyclerView) source.findViewById(R.id.aboutRecyclerView);
        target.saleRecyclerView = (RecyclerView) source.findViewById(R.id.saleRecyclerView);
        // jump_dealer, jump_about and jump_sale must all exist in the layout, since a missing id
        // makes findViewById return null and the setOnClickListener call throw
        // NullPointerException.
        source.findViewById(R.id.jump_dealer).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpDealer();
            }
        });
        source.findViewById(R.id.jump_about).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpAbout();
            }
        });
        source.findViewById(R.id.jump_sale).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpSale();
            }
        });
    }

    /**
     * Only the six view fields are reset here; the fragment's carSourceId and service stay as they
     * were.
     */
    @Override
    public void unBind(MyCarSourceAboutFragment target) {
        target.number1 = null;
        target.number2 = null;
        target.number3 = null;
        target.dealerRecyclerView = null;
        target.aboutRecyclerView = null;
        target.saleRecyclerView = null;
    }
}
