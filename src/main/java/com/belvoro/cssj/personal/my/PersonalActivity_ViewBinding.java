/*
 * Connects PersonalActivity's view fields to the layout by id and sends four clicks to its
 * methods. The Save text goes to save, the header image to header, the QR row to codeRL, and the
 * dealer block to companyLL. unBind clears only the field references. The click listeners set in
 * the constructor stay attached to their views.
 */
package com.belvoro.cssj.personal.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CircleImageView;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class PersonalActivity_ViewBinding implements UnBinder<PersonalActivity> {

    /**
     * Fields must be assigned here before onCreate uses them. A missing id would leave a field
     * null.
     */
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.clinetHeader = (CircleImageView) source.findViewById(R.id.clinetHeader);
        target.phoneNumber = (TextView) source.findViewById(R.id.phoneNumber);
        target.nameEt = (EditText) source.findViewById(R.id.nameEt);
        target.companyLL = (LinearLayout) source.findViewById(R.id.companyLL);
        target.topTv = (TextView) source.findViewById(R.id.topTv);
        target.dealerHeader = (ImageView) source.findViewById(R.id.dealer_header);
        target.dealerNameTv = (TextView) source.findViewById(R.id.dealer_name);
        target.dealCountTv = (TextView) source.findViewById(R.id.dealer_deal_count);
        target.attentionCountTv = (TextView) source.findViewById(R.id.dealer_attention_count);

        View view;
        // rightTv is the toolbar's right text, which onCreate or an upload sets to Save.
        view = source.findViewById(R.id.rightTv);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });

        // The header image is both a bound field and a click target.
        view = source.findViewById(R.id.clinetHeader);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.header();
            }
        });

        view = source.findViewById(R.id.codeRL);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.codeRL();
            }
        });

        view = source.findViewById(R.id.companyLL);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.companyLL();
            }
        });
    }

    /**
     * Nulls every field bound in the constructor, so later access to these views from the activity
     * sees null.
     */
    @Override
    public void unBind(PersonalActivity target) {
        target.toolbar = null;
        target.clinetHeader = null;
        target.phoneNumber = null;
        target.nameEt = null;
        target.companyLL = null;
        target.topTv = null;
        target.dealerHeader = null;
        target.dealerNameTv = null;
        target.dealCountTv = null;
        target.attentionCountTv = null;
    }
}
