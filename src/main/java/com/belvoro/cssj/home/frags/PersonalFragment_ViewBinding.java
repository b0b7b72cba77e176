/*
 * Copies views from the inflated personal page layout into fields of PersonalFragment and sends
 * taps on twenty views to the fragment's handler methods. Each tap goes through a
 * DebouncingOnClickListener whose doClick forwards the call. The constructor takes the fragment
 * and the root view to search, so it can only run once that layout exists. unBind undoes just the
 * field side: it sets the same seventeen fields back to null, while the click listeners stay
 * attached to their views.
 */
package com.belvoro.cssj.home.frags;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.home.R;

/**
 * @Title: PersonalFragment_ViewBinding.java
 * @Package com.belvoro.cssj.home.frags
 * @Description: 此类是 个人fragment的view层
 */
public class PersonalFragment_ViewBinding implements UnBinder<PersonalFragment> {
    /**
     * Each lookup casts the result to the field's declared type. A view with a matching id but a
     * different class throws ClassCastException here, while an id absent from the layout leaves
     * the field null.
     */
    public PersonalFragment_ViewBinding(final PersonalFragment target, View view) {
        target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.clientHeader = (com.belvoro.cssj.common.views.CircleImageView) view.findViewById(R.id.clientHeader);
        target.trueName = (android.widget.TextView) view.findViewById(R.id.trueName);
        target.companyName = (android.widget.TextView) view.findViewById(R.id.companyName);
        target.codeImg = (android.widget.ImageView) view.findViewById(R.id.code_img);
        target.personCertifiedImg = (android.widget.ImageView) view.findViewById(R.id.personCertifiedImg);
        target.personCertifiedTv = (android.widget.TextView) view.findViewById(R.id.personCertifiedTv);
        target.personCertifiedPoint = (android.widget.ImageView) view.findViewById(R.id.personCertifiedPoint);
        target.companyCertifiedImg = (android.widget.ImageView) view.findViewById(R.id.companyCertifiedImg);
        target.companyCertifiedTv = (android.widget.TextView) view.findViewById(R.id.companyCertifiedTv);
        target.companyCertifiedPoint = (android.widget.ImageView) view.findViewById(R.id.companyCertifiedPoint);
        target.mySourceCount = (android.widget.TextView) view.findViewById(R.id.mySourceCount);
        target.myDemandCount = (android.widget.TextView) view.findViewById(R.id.myDemandCount);
        target.myQuoteCount = (android.widget.TextView) view.findViewById(R.id.myQuoteCount);
        target.myAttentionCount = (android.widget.TextView) view.findViewById(R.id.myAttentionCount);
        target.hiddenLL4 = (android.widget.LinearLayout) view.findViewById(R.id.hiddenLL4);
        target.isSaleLL = (android.widget.LinearLayout) view.findViewById(R.id.isSaleLL);
        // Click wiring starts here. Each call looks the view up again and calls setOnClickListener
        // on the result directly, so an id missing from the layout throws NullPointerException
        // during binding. trueName is both kept as a field above and made clickable, where a tap
        // calls login.
        view.findViewById(R.id.trueName).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        // rightImg2 and, further down, rightImg are never stored in fields; they exist here only
        // as tap targets for message and setting.
        view.findViewById(R.id.rightImg2).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.message();
            }
        });
        view.findViewById(R.id.personInfo).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.header();
            }
        });
        // The three certification rows call separate handlers, one per kind: person, company and
        // VIP.
        view.findViewById(R.id.certified_person).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authenticationPerson();
            }
        });
        view.findViewById(R.id.certified_company).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authenticationCompany();
            }
        });
        view.findViewById(R.id.certified_vip).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authenticationVip();
            }
        });
        view.findViewById(R.id.myCarSource).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myCarSource();
            }
        });
        view.findViewById(R.id.myFindCar).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myFindCar();
            }
        });
        view.findViewById(R.id.myQuote).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myQuote();
            }
        });
        view.findViewById(R.id.myFollow).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myFollow();
            }
        });
        view.findViewById(R.id.authenticateInfo).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authenticateInfo();
            }
        });
        view.findViewById(R.id.subAccount).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.subAccount();
            }
        });
        view.findViewById(R.id.companyInfo).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.companyInfo();
            }
        });
        // Snake-case ids such as move_store_request and dealer_advance map to camel-case method
        // names, so renaming either side means updating the pair here.
        view.findViewById(R.id.move_store_request).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveStoreRequest();
            }
        });
        view.findViewById(R.id.dealer_advance).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dealerAdvance();
            }
        });
        view.findViewById(R.id.rightImg).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setting();
            }
        });
        // Four order shortcuts follow, each bound to its own fragment method of the same name
        // rather than one shared handler.
        view.findViewById(R.id.myOrderAdvances).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderAdvances();
            }
        });
        view.findViewById(R.id.myOrderDeposit).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderDeposit();
            }
        });
        view.findViewById(R.id.myOrderMortgage).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderMortgage();
            }
        });
        view.findViewById(R.id.myOrderExhibition).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.myOrderExhibition();
            }
        });
    }

    /**
     * Clears exactly the fields assigned in the constructor, in the same order, so the fragment no
     * longer refers to these views and later access to them sees null. Listeners set in the
     * constructor stay in place and still hold target.
     */
    @Override
    public void unBind(PersonalFragment target) {
        target.toolbar = null;
        target.clientHeader = null;
        target.trueName = null;
        target.companyName = null;
        target.codeImg = null;
        target.personCertifiedImg = null;
        target.personCertifiedTv = null;
        target.personCertifiedPoint = null;
        target.companyCertifiedImg = null;
        target.companyCertifiedTv = null;
        target.companyCertifiedPoint = null;
        target.mySourceCount = null;
        target.myDemandCount = null;
        target.myQuoteCount = null;
        target.myAttentionCount = null;
        target.hiddenLL4 = null;
        target.isSaleLL = null;
    }
}
