/*
 * Binds IntentionDetailActivity's toolbar and fifteen TextViews to their layout ids and clears all
 * of them on unBind. Field names do not always match the id; for example shouxuTv reads
 * R.id.shouxu and gotCarDateTv reads R.id.gotCarDate.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class IntentionDetailActivity_ViewBinding implements UnBinder<IntentionDetailActivity> {

    public IntentionDetailActivity_ViewBinding(IntentionDetailActivity t, View source) {
        // Each lookup is cast straight to the field type; an id missing from the inflated layout
        // leaves that field null, and setView or setView2 will then pass null to
        // ViewUtils.setText.
        t.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        t.carNameTv = (TextView) source.findViewById(R.id.carName);
        t.guidePriceTv = (TextView) source.findViewById(R.id.guidePrice);
        t.colorTv = (TextView) source.findViewById(R.id.color);
        t.carConfigTv = (TextView) source.findViewById(R.id.carConfig);
        t.carNumberTv = (TextView) source.findViewById(R.id.carNumber);
        t.addDateTv = (TextView) source.findViewById(R.id.addDate);
        t.productionDateTv = (TextView) source.findViewById(R.id.productionDate);
        t.shouxuTv = (TextView) source.findViewById(R.id.shouxu);
        t.sendDateTv = (TextView) source.findViewById(R.id.sendDate);
        t.dcdpTv = (TextView) source.findViewById(R.id.dcdp);
        t.gotCarDateTv = (TextView) source.findViewById(R.id.gotCarDate);
        t.buyRemarkTv = (TextView) source.findViewById(R.id.buyRemark);
        t.saleCompanyNameTv = (TextView) source.findViewById(R.id.saleCompanyName);
        t.salePersonNameTv = (TextView) source.findViewById(R.id.salePersonName);
        t.salePhoneTv = (TextView) source.findViewById(R.id.salePhone);
    }

    @Override
    public void unBind(IntentionDetailActivity target) {
        // Clears every field set in the constructor; a view added there must be cleared here too.
        target.toolbar = null;
        target.carNameTv = null;
        target.guidePriceTv = null;
        target.colorTv = null;
        target.carConfigTv = null;
        target.carNumberTv = null;
        target.addDateTv = null;
        target.productionDateTv = null;
        target.shouxuTv = null;
        target.sendDateTv = null;
        target.dcdpTv = null;
        target.gotCarDateTv = null;
        target.buyRemarkTv = null;
        target.saleCompanyNameTv = null;
        target.salePersonNameTv = null;
        target.salePhoneTv = null;
    }

}
