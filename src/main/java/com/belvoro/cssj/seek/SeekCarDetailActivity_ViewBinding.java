/*
 * Connects SeekCarDetailActivity to its layout: the constructor looks up each view by id in source
 * and stores it in the matching activity field, then wires three buttons to the activity's share,
 * callService and iQuote methods. unBind later sets the same view fields back to null. The
 * constructor needs source to already contain these ids, since findViewById returns null for a
 * missing id, and calling setOnClickListener on that null throws.
 */
package com.belvoro.cssj.seek;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;

/**
 * Implements UnBinder so the views assigned here can be released through unBind.
 */
public class SeekCarDetailActivity_ViewBinding implements UnBinder<SeekCarDetailActivity> {

    public SeekCarDetailActivity_ViewBinding(final SeekCarDetailActivity target, View source) {
        // Several field names differ from their ids, such as carNameTv from R.id.carName and
        // personTv from R.id.person, so a renamed layout id must be changed here too.
        target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar)source.findViewById(R.id.commonToolbar);
        target.topLL = (android.widget.LinearLayout)source.findViewById(R.id.topLL);
        target.carNameTv = (android.widget.TextView)source.findViewById(R.id.carName);
        target.issueDateTv = (android.widget.TextView)source.findViewById(R.id.issueDate);
        target.overTimeTv = (android.widget.TextView)source.findViewById(R.id.overTime);
        target.carColorTv = (android.widget.TextView)source.findViewById(R.id.carColor);
        target.guidePriceTv = (android.widget.TextView)source.findViewById(R.id.guidePriceTv);
        target.guidePriceLL = (android.widget.RelativeLayout)source.findViewById(R.id.guidePriceLL);
        target.wantPriceTv = (android.widget.TextView)source.findViewById(R.id.wantPriceTv);
        target.cityTv = (android.widget.TextView)source.findViewById(R.id.cityTv);
        target.areaTv = (android.widget.TextView)source.findViewById(R.id.areaTv);
        target.carConfigTv = (android.widget.TextView)source.findViewById(R.id.carConfig);
        target.carConfigLL = (android.widget.LinearLayout)source.findViewById(R.id.carConfigLL);
        target.otherTv = (android.widget.TextView)source.findViewById(R.id.otherTv);
        target.otherLL = (android.widget.LinearLayout)source.findViewById(R.id.otherLL);
        target.myQuoteLL = (android.widget.LinearLayout)source.findViewById(R.id.myQuoteLL);
        target.hiddenQuote = (android.widget.LinearLayout)source.findViewById(R.id.hiddenQuote);
        target.quoteCount = (android.widget.TextView)source.findViewById(R.id.quoteCount);
        target.bottomLL = (android.widget.LinearLayout)source.findViewById(R.id.bottomLL);
        // The same id is looked up again by createRecyclerView in the activity.
        target.recyclerView = (android.support.v7.widget.RecyclerView)source.findViewById(R.id.recyclerView);
        target.headerPic = (com.belvoro.cssj.common.views.RoundAngleImageView)source.findViewById(R.id.headerPic);
        target.personTv = (android.widget.TextView)source.findViewById(R.id.person);
        target.priceTv = (android.widget.TextView)source.findViewById(R.id.price);
        target.addressTv = (android.widget.TextView)source.findViewById(R.id.address);
        target.dateTv = (android.widget.TextView)source.findViewById(R.id.date);

        // Clicks reach the activity through doClick of DebouncingOnClickListener; the toolbar's
        // rightImg opens the share choice.
        source.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.share();
            }

        });

        // callBtn leads to callService, which checks identity and the dealer contact before
        // offering a call.
        source.findViewById(R.id.callBtn).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.callService();
            }

        });

        // quoteBtn leads to iQuote, which opens the quote screen unless the identity is too low or
        // the request has expired.
        source.findViewById(R.id.quoteBtn).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.iQuote();
            }

        });

    }

    @Override
    public void unBind(SeekCarDetailActivity target) {
        target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar)null;
        target.topLL = (android.widget.LinearLayout)null;
        target.carNameTv = (android.widget.TextView)null;
        target.issueDateTv = (android.widget.TextView)null;
        target.overTimeTv = (android.widget.TextView)null;
        target.carColorTv = (android.widget.TextView)null;
        target.guidePriceTv = (android.widget.TextView)null;
        target.guidePriceLL = (android.widget.RelativeLayout)null;
        target.wantPriceTv = (android.widget.TextView)null;
        target.cityTv = (android.widget.TextView)null;
        target.areaTv = (android.widget.TextView)null;
        target.carConfigTv = (android.widget.TextView)null;
        target.carConfigLL = (android.widget.LinearLayout)null;
        target.otherTv = (android.widget.TextView)null;
        target.otherLL = (android.widget.LinearLayout)null;
        target.myQuoteLL = (android.widget.LinearLayout)null;
        target.hiddenQuote = (android.widget.LinearLayout)null;
        target.quoteCount = (android.widget.TextView)null;
        target.bottomLL = (android.widget.LinearLayout)null;
        target.recyclerView = (android.support.v7.widget.RecyclerView)null;
        target.headerPic = (com.belvoro.cssj.common.views.RoundAngleImageView)null;
        target.personTv = (android.widget.TextView)null;
        target.priceTv = (android.widget.TextView)null;
        target.addressTv = (android.widget.TextView)null;
        target.dateTv = (android.widget.TextView)null;
    }

}
