/*
 * Connects each view field of AdvancesDetailActivity to its widget and later clears those fields
 * again. The constructor looks up every widget by id under the given source view and casts it to
 * the field's type. unBind sets each of those same fields back to null, so the two lists must name
 * the same fields. A field added to only one list either stays unset or keeps its view after
 * unbinding. Between construction and unBind the fields point at views; after unBind every read of
 * them yields null.
 */
package com.belvoro.cssj.finance.advances.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

/**
 * Implementing UnBinder lets code that holds this object only through that interface still clear
 * the activity's views by calling unBind.
 */
public class AdvancesDetailActivity_ViewBinding implements UnBinder<AdvancesDetailActivity> {
    /**
     * Android's findViewById returns null when no view under source has the id. A layout that
     * lacks one of these ids therefore leaves that field null instead of failing here. A view of a
     * different class than the field fails the cast with a ClassCastException.
     */
    public AdvancesDetailActivity_ViewBinding(AdvancesDetailActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.advance_carInfo = (TextView) source.findViewById(R.id.advance_carInfo);
        target.advance_carColor = (TextView) source.findViewById(R.id.advance_carColor);
        target.advance_carConfig = (TextView) source.findViewById(R.id.advance_carConfig);
        target.advance_carAmount = (TextView) source.findViewById(R.id.advance_carAmount);
        target.advance_total_price = (TextView) source.findViewById(R.id.advance_total_price);
        target.advance_earnest = (TextView) source.findViewById(R.id.advance_earnest);
        target.advance_payment_amount = (TextView) source.findViewById(R.id.advance_payment_amount);
        target.advance_deposit = (TextView) source.findViewById(R.id.advance_deposit);
        target.advance_current = (TextView) source.findViewById(R.id.advance_current);
        target.advance_duration = (TextView) source.findViewById(R.id.advance_duration);
        target.advance_add_date = (TextView) source.findViewById(R.id.advance_add_date);
        target.advance_cash_date = (TextView) source.findViewById(R.id.advance_cash_date);
        // advance_cash_dateLL, advanceDateLL and the three other*LL fields are cast to
        // LinearLayout rather than TextView, so the widgets behind those ids must be LinearLayouts
        // or subclasses of it.
        target.advance_cash_dateLL = (LinearLayout) source.findViewById(R.id.advance_cash_dateLL);
        target.supplierAddress = (TextView) source.findViewById(R.id.supplierAddress);
        target.supplierPerson = (TextView) source.findViewById(R.id.supplierPerson);
        target.supplierPhone = (TextView) source.findViewById(R.id.supplierPhone);
        target.accountNumber = (TextView) source.findViewById(R.id.accountNumber);
        target.accountName = (TextView) source.findViewById(R.id.accountName);
        target.openningBank = (TextView) source.findViewById(R.id.openningBank);
        target.supplierName = (TextView) source.findViewById(R.id.supplierName);
        target.supplierPC = (TextView) source.findViewById(R.id.supplierPC);
        target.accountNumberBak = (TextView) source.findViewById(R.id.accountNumberBak);
        target.accountNameBak = (TextView) source.findViewById(R.id.accountNameBak);
        target.openningBankBak = (TextView) source.findViewById(R.id.openningBankBak);
        target.remark = (TextView) source.findViewById(R.id.remark);
        target.advanceDateLL = (LinearLayout) source.findViewById(R.id.advanceDateLL);
        target.other1LL = (LinearLayout) source.findViewById(R.id.other1LL);
        target.other2LL = (LinearLayout) source.findViewById(R.id.other2LL);
        target.other3LL = (LinearLayout) source.findViewById(R.id.other3LL);
        // The field names and the ids are spelled differently here (recyclerView1 against
        // recycler_view1), so renaming one side does not rename the other.
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view1);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) source.findViewById(R.id.recycler_view4);
        target.recyclerView5 = (RecyclerView) source.findViewById(R.id.recycler_view5);
    }

    @Override
    public void unBind(AdvancesDetailActivity target) {
        target.toolbar = null;
        target.advance_carInfo = null;
        target.advance_carColor = null;
        target.advance_carConfig = null;
        target.advance_carAmount = null;
        target.advance_total_price = null;
        target.advance_earnest = null;
        target.advance_payment_amount = null;
        target.advance_deposit = null;
        target.advance_current = null;
        target.advance_duration = null;
        target.advance_add_date = null;
        target.advance_cash_date = null;
        target.advance_cash_dateLL = null;
        target.supplierAddress = null;
        target.supplierPerson = null;
        target.supplierPhone = null;
        target.accountNumber = null;
        target.accountName = null;
        target.openningBank = null;
        target.supplierName = null;
        target.supplierPC = null;
        target.accountNumberBak = null;
        target.accountNameBak = null;
        target.openningBankBak = null;
        target.remark = null;
        target.advanceDateLL = null;
        target.other1LL = null;
        target.other2LL = null;
        target.other3LL = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;
        target.recyclerView5 = null;
    }
}
