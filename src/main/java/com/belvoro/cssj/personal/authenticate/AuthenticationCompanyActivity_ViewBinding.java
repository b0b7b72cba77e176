/*
 * Connects AuthenticationCompanyActivity's view fields to views found by id in source and routes
 * clicks on three views to activity methods. The constructor does all the binding, and unBind sets
 * the same eleven fields back to null. The company area view is both stored as companyAreaTv and
 * made clickable, so it shows the chosen area and also opens the area choice.
 */
package com.belvoro.cssj.personal.authenticate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class AuthenticationCompanyActivity_ViewBinding implements UnBinder<AuthenticationCompanyActivity> {
    @Override
    public void unBind(AuthenticationCompanyActivity target) {
        // Only the field references are cleared; the click listeners set in the constructor stay
        // on the views.
        target.toolbar = null;
        target.bottomLL = null;
        target.companyNameEt = null;
        target.companyAreaTv = null;
        target.companyAddressEt = null;
        target.companyCodeEt = null;
        target.companyLegalPersonNameEt = null;
        target.companyLegalPersonPhoneEt = null;
        target.companyLegalPersonCodeEt = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
    }

    public AuthenticationCompanyActivity_ViewBinding(final AuthenticationCompanyActivity target, View source) {
        // A view whose type differs from the cast throws ClassCastException here. An id missing
        // from the layout leaves its field null.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.bottomLL = (LinearLayout) source.findViewById(R.id.bottomLL);
        target.companyNameEt = (EditText) source.findViewById(R.id.companyNameEt);
        target.companyAreaTv = (TextView) source.findViewById(R.id.companyArea);
        target.companyAddressEt = (EditText) source.findViewById(R.id.companyAddressEt);
        target.companyCodeEt = (EditText) source.findViewById(R.id.companyCodeEt);
        target.companyLegalPersonNameEt = (EditText) source.findViewById(R.id.companyLegalPersonNameEt);
        target.companyLegalPersonPhoneEt = (EditText) source.findViewById(R.id.companyLegalPersonPhoneEt);
        target.companyLegalPersonCodeEt = (EditText) source.findViewById(R.id.companyLegalPersonCodeEt);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recyclerView);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.legalPersonRecyclerView);
        // This one variable is reused for each clickable view, and these views are not stored on
        // the activity.
        View view;
        // setOnClickListener is called without a null check, so the layout must contain rightImg,
        // companyArea and submitBtn, or binding throws.
        view = source.findViewById(R.id.rightImg);
        // Each listener holds the final target and forwards its doClick to one activity method:
        // call, chooseArea or submitBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.call();
            }
        });
        view = source.findViewById(R.id.companyArea);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.chooseArea();
            }
        });
        view = source.findViewById(R.id.submitBtn);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.submitBtn();
            }
        });
    }

}
