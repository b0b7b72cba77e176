/*
 * Links JoinVIPActivity's view fields and click handlers to the views of an inflated layout, and
 * clears those fields again on unbind. The constructor looks up each view by id in source and
 * casts it to the field's type. It then attaches debounced click listeners that forward taps on
 * the right text view and the submit button to the activity's detail and submitBtn methods. unBind
 * nulls the same thirteen view fields and does not touch the listeners.
 */
package com.belvoro.cssj.others.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class JoinVIPActivity_ViewBinding implements UnBinder<JoinVIPActivity> {

    public JoinVIPActivity_ViewBinding(final JoinVIPActivity target, View source) {
        // Each cast assumes the layout declares the id with a matching widget type; a different
        // type throws ClassCastException here, and an id absent from source leaves the field null.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.agree = (CheckBox) source.findViewById(R.id.agree);
        target.disagree = (CheckBox) source.findViewById(R.id.disagree);
        target.codeEt = (EditText) source.findViewById(R.id.code);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.recyclerView4 = (RecyclerView) source.findViewById(R.id.recycler_view4);
        target.recyclerView5 = (RecyclerView) source.findViewById(R.id.recycler_view5);
        target.recyclerView6 = (RecyclerView) source.findViewById(R.id.recycler_view6);
        target.recyclerView7 = (RecyclerView) source.findViewById(R.id.recycler_view7);
        target.recyclerView8 = (RecyclerView) source.findViewById(R.id.recycler_view8);
        target.remarkEt = (EditText) source.findViewById(R.id.remarkEt);
        // These two views are not kept in fields, so the layout must contain both ids;
        // findViewById would return null and the listener call would then throw.
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detail();
            }
        });
        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitBtn();
            }
        });
    }

    /**
     * Only the view fields are released; the listeners set in the constructor stay on their views.
     */
    @Override
    public void unBind(JoinVIPActivity target) {

        target.toolbar = null;
        target.agree = null;
        target.disagree = null;
        target.codeEt = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.recyclerView4 = null;
        target.recyclerView5 = null;
        target.recyclerView6 = null;
        target.recyclerView7 = null;
        target.recyclerView8 = null;
        target.remarkEt = null;
    }

}
