/*
 * Binds nine view fields of IssueTransportActivity by id and gives four of those views debounced
 * click listeners that call its commit, car, start and end methods. unBind nulls the fields but
 * leaves the listeners attached to the views.
 */
package com.belvoro.cssj.others.transport.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class IssueTransportActivity_ViewBinding implements UnBinder<IssueTransportActivity> {

    public IssueTransportActivity_ViewBinding(IssueTransportActivity target, View view){
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.carName = view.findViewById(R.id.carName);
        target.colorOutEt = view.findViewById(R.id.colorOutEt);
        target.colorInEt = view.findViewById(R.id.colorInEt);
        // The amount field and the price text view are bound from ids whose names differ from the
        // field names.
        target.amountEt = view.findViewById(R.id.advance_carAmount);
        target.transportStart = view.findViewById(R.id.transportStart);
        target.transportEnd = view.findViewById(R.id.transportEnd);
        target.remarkEt = view.findViewById(R.id.remarkEt);
        target.priceTv = view.findViewById(R.id.price);
        setListener(target,view);
    }

    public void unBind(IssueTransportActivity target){
        target.toolbar = null;
        target.carName = null;
        target.colorOutEt = null;
        target.colorInEt = null;
        target.amountEt = null;
        target.transportStart = null;
        target.transportEnd = null;
        target.remarkEt = null;
        target.priceTv = null;
    }

    private void setListener(IssueTransportActivity target, View view){
        // The submit button is not kept as a field; it is looked up only to attach the listener
        // that calls commit.
        view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        // The car name text view is both a bound field and the tap target that opens the car
        // chooser flow.
        view.findViewById(R.id.carName).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCarName();
            }
        });
        // Tapping either route field opens a city picker, and choosing both ends starts the quote
        // request.
        view.findViewById(R.id.transportStart).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseStart();
            }
        });
        view.findViewById(R.id.transportEnd).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseEnd();
            }
        });
    }
}
