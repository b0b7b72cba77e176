/*
 * Binds IssueCarActivity's seventeen view fields to views found by id under the given root view,
 * and hooks eight of those views' clicks to handler methods on the activity. Each click goes
 * through a DebouncingOnClickListener whose doClick forwards to the handler. The constructor does
 * all of this at bind time, and unBind later clears the same seventeen fields. A field added to
 * one list therefore needs adding to the other.
 */
package com.belvoro.cssj.others.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class IssueCarActivity_ViewBinding implements UnBinder<IssueCarActivity> {


    @Override
    public void unBind(IssueCarActivity target) {
        target.toolbar = null;
        target.carType = null;
        target.carName = null;
        target.colorOutEt = null;
        target.colorInEt = null;
        target.hasCarTv = null;
        target.validityTv = null;
        target.sellAreaTv = null;
        target.voucherTv = null;
        target.locationTv = null;
        target.locationRL = null;
        target.arrivalTimeEt = null;
        target.arrivalTimeRL = null;
        target.carConfigEt = null;
        target.remarkEt = null;
        target.priceLayout = null;
        target.recyclerView = null;
    }

    public IssueCarActivity_ViewBinding(final IssueCarActivity target, View view) {
        // An id absent from the inflated layout makes findViewById return null, so that field
        // simply stays null here instead of failing at bind time.
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.carType = view.findViewById(R.id.carType);
        target.carName = view.findViewById(R.id.carName);
        target.colorOutEt = view.findViewById(R.id.colorOutEt);
        target.colorInEt = view.findViewById(R.id.colorInEt);
        target.hasCarTv = view.findViewById(R.id.hasCarTv);
        target.validityTv = view.findViewById(R.id.validityTv);
        target.sellAreaTv = view.findViewById(R.id.sellAreaTv);
        target.voucherTv = view.findViewById(R.id.voucherTv);
        target.locationTv = view.findViewById(R.id.locationTv);
        target.locationRL = view.findViewById(R.id.locationRL);
        target.arrivalTimeEt = view.findViewById(R.id.arrivalTimeEt);
        target.arrivalTimeRL = view.findViewById(R.id.arrivalTimeRL);
        target.carConfigEt = view.findViewById(R.id.carConfigEt);
        target.remarkEt = view.findViewById(R.id.remarkEt);
        target.priceLayout = view.findViewById(R.id.priceLayout);
        target.recyclerView = view.findViewById(R.id.recycler_view);

        // Listeners are attached on a fresh findViewById result, so an id missing from the layout
        // makes setOnClickListener throw a NullPointerException during binding; commitBtn has no
        // field and is looked up only for this.
        view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
        view.findViewById(R.id.carType).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCarType();
            }
        });
        view.findViewById(R.id.carName).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCarName();
            }
        });
        view.findViewById(R.id.locationTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseLocation();
            }
        });
        // Handlers are matched to view ids here, not by name: the voucher view calls
        // chooseValidity and the validity view calls carValidity, so renaming a handler means
        // editing the matching call in this file.
        view.findViewById(R.id.voucherTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseValidity();
            }
        });
        view.findViewById(R.id.validityTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carValidity();
            }
        });
        view.findViewById(R.id.hasCarTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hasCar();
            }
        });
        view.findViewById(R.id.sellAreaTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSellArea();
            }
        });

    }
}
