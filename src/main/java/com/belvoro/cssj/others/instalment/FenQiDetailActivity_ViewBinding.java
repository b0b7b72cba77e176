/*
 * Wires FenQiDetailActivity to its layout. The constructor stores fourteen widgets, looked up by
 * id from the root view, in the activity's fields. unBind nulls the same fourteen fields. No click
 * handlers are attached; the activity only displays data.
 */
package com.belvoro.cssj.others.instalment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class FenQiDetailActivity_ViewBinding implements UnBinder<FenQiDetailActivity> {


    /**
     * Every id must exist in the layout with the matching widget type. A missing id leaves its
     * field null, and the activity then dereferences those fields in onCreate, initRecylerView and
     * serView.
     */
    public FenQiDetailActivity_ViewBinding(final FenQiDetailActivity target, View source) {

        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.carNameTv = (TextView) source.findViewById(R.id.car_name);
        target.priceMouthTv = (TextView) source.findViewById(R.id.price_mouth);
        target.piaoPriceTv = (TextView) source.findViewById(R.id.piaoPrice);
        target.advancePriceTv = (TextView) source.findViewById(R.id.advance_price);
        // Here advance_years is cast to TextView and only displayed; in the apply screen's binding
        // the same id is a click target.
        target.advanceYearsTv = (TextView) source.findViewById(R.id.advance_years);
        target.requestAgeTv = (TextView) source.findViewById(R.id.requestAge);
        target.advanceAreaTv = (TextView) source.findViewById(R.id.advance_area);
        target.addDateTv = (TextView) source.findViewById(R.id.addDate);
        target.filesTv = (TextView) source.findViewById(R.id.files);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) source.findViewById(R.id.recycler_view4);

    }

    @Override
    public void unBind(FenQiDetailActivity target) {

        // Drops the activity's references to the views; nothing else needs releasing because no
        // listeners were set.
        target.toolbar = null;
        target.carNameTv = null;
        target.priceMouthTv = null;
        target.piaoPriceTv = null;
        target.advancePriceTv = null;
        target.advanceYearsTv = null;
        target.requestAgeTv = null;
        target.advanceAreaTv = null;
        target.addDateTv = null;
        target.filesTv = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;

    }
}
