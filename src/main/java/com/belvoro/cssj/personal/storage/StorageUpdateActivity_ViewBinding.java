/*
 * Binds StorageUpdateActivity's five text views, toolbar and remark EditText by id, and wires
 * three debounced clicks: choose dealer, choose vehicle and submit. unBind nulls the same seven
 * fields but leaves the listeners on the views.
 */
package com.belvoro.cssj.personal.storage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class StorageUpdateActivity_ViewBinding implements UnBinder<StorageUpdateActivity> {

    @Override
    public void unBind(StorageUpdateActivity target) {
        // Keep this list in step with the constructor's assignments; the click targets are not
        // fields, so there is nothing of theirs to clear.
        target.toolbar = null;
        target.dealerNameTv = null;
        target.vinTv = null;
        target.carNameTv = null;
        target.carColorTv = null;
        target.carConfigTv = null;
        target.remarkEt = null;
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public StorageUpdateActivity_ViewBinding(final StorageUpdateActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById( R.id.commonToolbar);
        target.dealerNameTv = (TextView) view.findViewById(R.id.dealerName);
        target.vinTv = (TextView) view.findViewById(R.id.vin);
        target.carNameTv = (TextView) view.findViewById(R.id.carName);
        target.carColorTv = (TextView) view.findViewById(R.id.carColor);
        target.carConfigTv = (TextView) view.findViewById(R.id.carConfig);
        target.remarkEt = (EditText) view.findViewById(R.id.remark);
        view.findViewById(R.id.chooseDealer).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseDealer();
            }
        });
        view.findViewById(R.id.chooseVin).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // chooseVin is the only handler here that receives the clicked view.
                target.chooseVin(v);
            }
        });
        view.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // submit itself checks the dealer and vehicle and asks for confirmation before any
                // request goes out.
                target.submit();
            }
        });
    }

}
