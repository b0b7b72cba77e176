/*
 * Shows the deposit-guarantee entry screen: a titled toolbar plus two actions, yixiang and order,
 * each of which opens another finance screen by its route path. The binding class wires the
 * layout's buttons to these two methods.
 */
package com.belvoro.cssj.finance.deposit;

import android.os.Bundle;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class DepositActivity extends BaseActivity {

    CommonToolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_v2);
        ButterKnife.bind(this);
        // The title is set only after binding, because toolbar stays null until the binding
        // assigns it.
        toolbar.setTitleContent("定金担保");
        initBackClickListener(toolbar);

    }

    public void yixiang() {
        RouterManager.getInstance().build("/finance/IntentionActivity").navigation(this);
    }

    public void order() {
        RouterManager.getInstance().build("/finance/DepositOrdersActivity").navigation(this);
    }

}
