/*
 * Chooser screen that opens one of two directory lists. The generated view binding wires the buy,
 * sell and cancel views to the three public methods, and each of the first two logs a click event
 * before it routes.
 */
package com.belvoro.cssj.home.dealer;

import android.os.Bundle;

import com.raltedor.arouter.core.RouterManager;
import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.utils.umeng.UmengEventUtils;
import com.belvoro.cssj.home.R;

/**
 * description: 经销商名录　Activity
 */

public class DealerChooseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_choose);
        ButterKnife.bind(this);
    }

    /**
     * Logs the "directory_buy" event, then routes to the supplier directory screen.
     */
    public void buy(){
        UmengEventUtils.calcClickEvent(this,"directory_buy");
        RouterManager.getInstance()
                .build("/home/SupplierContactsActivity")
                .navigation(this);
    }

    /**
     * Logs the "directory_sell" event, then routes to the dealer directory screen.
     */
    public void sell(){
        UmengEventUtils.calcClickEvent(this,"directory_sell");
        RouterManager.getInstance()
                .build("/home/DealerContactsActivity")
                .navigation(this);
    }

    /**
     * Closes the chooser and returns to the previous screen.
     */
    public void cancel(){
        finish();
    }
}
