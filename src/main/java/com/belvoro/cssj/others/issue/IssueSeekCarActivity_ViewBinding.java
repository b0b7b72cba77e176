/*
 * Binds IssueSeekCarActivity's nine view fields by id under the given root view and attaches five
 * click handlers, each wrapped in a DebouncingOnClickListener that forwards to a method on the
 * activity. The fields and handlers must match what the activity declares and uses. unBind nulls
 * the same nine fields, so the two lists move together.
 */
package com.belvoro.cssj.others.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class IssueSeekCarActivity_ViewBinding implements UnBinder<IssueSeekCarActivity> {


    @Override
    public void unBind(IssueSeekCarActivity target) {
        target.toolbar = null;
        target.carNameTv = null;
        target.colorOutEt = null;
        target.colorInEt = null;
        target.locationTv = null;
        target.areaTv = null;
        target.validityTv = null;
        target.carConfigEt = null;
        target.otherEt = null;
    }

    public IssueSeekCarActivity_ViewBinding(final IssueSeekCarActivity target, View view) {
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.carNameTv = view.findViewById(R.id.carNameTv);
        target.colorOutEt = view.findViewById(R.id.colorOutEt);
        target.colorInEt = view.findViewById(R.id.colorInEt);
        target.locationTv = view.findViewById(R.id.locationTv);
        target.areaTv = view.findViewById(R.id.areaTv);
        target.validityTv = view.findViewById(R.id.validityTv);
        target.carConfigEt = view.findViewById(R.id.carConfigEt);
        target.otherEt = view.findViewById(R.id.otherEt);


        // Tapping the car name goes to chooseCarType, which confirms and then reopens the category
        // chooser instead of editing the name in place.
        view.findViewById(R.id.carNameTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCarType();
            }
        });
        view.findViewById(R.id.locationTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.location();
            }
        });
        view.findViewById(R.id.validityTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carValidity();
            }
        });
        view.findViewById(R.id.areaTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carArea();
            }
        });
        // commitBtn has no field and is looked up only to attach this listener; issue() validates
        // the form before any request is sent.
        view.findViewById(R.id.commitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issue();
            }
        });

    }
}
