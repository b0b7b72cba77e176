/*
 * Connects IssueExhibitionActivity to its layout. It assigns the toolbar, car list, both total
 * text views and the remark field by id. It also sends chooseCars clicks to chooseCars and
 * submitBtn clicks to submitBtn. The activity depends on these assignments: initView and the
 * onCreate toolbar calls need them to be done when ButterKnife.bind returns.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class IssueExhibitionActivity_ViewBinding implements UnBinder<IssueExhibitionActivity> {

    public IssueExhibitionActivity_ViewBinding(final IssueExhibitionActivity target, View source) {

        target.toolbar = source.findViewById(R.id.commonToolbar);
        target.carsRecyclerView = source.findViewById(R.id.cars);

        target.totalPriceTv = source.findViewById(R.id.advance_total_price);

        target.paymentAmountTv = source.findViewById(R.id.advance_payment_amount);

        target.remarkEt = source.findViewById(R.id.remark);

        source.findViewById(R.id.chooseCars).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCars();
            }
        });
        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitBtn();
            }
        });
    }

    @Override
    public void unBind(IssueExhibitionActivity target) {
        target.toolbar = null;
        target.carsRecyclerView = null;
        target.totalPriceTv = null;
        target.paymentAmountTv = null;
        target.remarkEt = null;
    }
}
