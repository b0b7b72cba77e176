/*
 * Fills the fragment's package-private view fields from the inflated layout by id, and clears the
 * same fields again on unbind. The constructor does every lookup and cast at once, so all sixteen
 * fields are set together.
 */
package com.belvoro.cssj.personal.my_seek.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

public class MySeekDetailFragment_ViewBinding implements UnBinder<MySeekDetailFragment> {
    /**
     * Each field is looked up with findViewById in source. A missing id leaves that field null,
     * and a view of another type makes the cast throw ClassCastException.
     */
    public MySeekDetailFragment_ViewBinding(MySeekDetailFragment target, View source) {
        target.carNameTv = (TextView) source.findViewById(R.id.carName);
        target.issueDateTv = (TextView) source.findViewById(R.id.issueDate);
        target.overTimeTv = (TextView) source.findViewById(R.id.overTime);
        target.carColorTv = (TextView) source.findViewById(R.id.carColor);
        target.guidePriceTv = (TextView) source.findViewById(R.id.guidePriceTv);
        target.guidePriceLL = (RelativeLayout) source.findViewById(R.id.guidePriceLL);
        target.wantPriceTv = (TextView) source.findViewById(R.id.wantPriceTv);
        target.cityTv = (TextView) source.findViewById(R.id.cityTv);
        target.areaTv = (TextView) source.findViewById(R.id.areaTv);
        target.carConfigTv = (TextView) source.findViewById(R.id.carConfig);
        target.carConfigLL = (LinearLayout) source.findViewById(R.id.carConfigLL);
        target.otherTv = (TextView) source.findViewById(R.id.otherTv);
        target.otherLL = (LinearLayout) source.findViewById(R.id.otherLL);
        target.hiddenQuote = (LinearLayout) source.findViewById(R.id.hiddenQuote);
        target.quoteCount = (TextView) source.findViewById(R.id.quoteCount);
        target.recyclerView = (RecyclerView) source.findViewById(R.id.recyclerView);
    }

    @Override
    public void unBind(MySeekDetailFragment target) {
        target.carNameTv = null;
        target.issueDateTv = null;
        target.overTimeTv = null;
        target.carColorTv = null;
        target.guidePriceTv = null;
        target.guidePriceLL = null;
        target.wantPriceTv = null;
        target.cityTv = null;
        target.areaTv = null;
        target.carConfigTv = null;
        target.carConfigLL = null;
        target.otherTv = null;
        target.otherLL = null;
        target.hiddenQuote = null;
        target.quoteCount = null;
        target.recyclerView = null;
    }
}
