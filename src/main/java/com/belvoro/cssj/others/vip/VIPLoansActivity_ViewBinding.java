/*
 * Wires VIPLoansActivity to its layout. The constructor looks up the toolbar, three RecyclerViews
 * and three EditTexts by id and stores them in the activity's fields. It then sends taps on
 * rightTv to detail() and taps on submitBtn to submitBtn(). unBind nulls the stored fields, but
 * the click listeners stay on the views.
 */
package com.belvoro.cssj.others.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class VIPLoansActivity_ViewBinding implements UnBinder<VIPLoansActivity> {

    /**
     * target is final so the anonymous listeners can capture it; each cast assumes the id maps to
     * that widget type in the inflated layout.
     */
    public VIPLoansActivity_ViewBinding(final VIPLoansActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.recyclerView1 = (RecyclerView) source.findViewById(R.id.recycler_view);
        target.recyclerView2 = (RecyclerView) source.findViewById(R.id.recycler_view2);
        target.recyclerView3 = (RecyclerView) source.findViewById(R.id.recycler_view3);
        target.addressEt = (EditText) source.findViewById(R.id.addressEt);
        target.remarkEt = (EditText) source.findViewById(R.id.remarkEt);
        target.phoneEt = (EditText) source.findViewById(R.id.phoneEt);
        // findViewById returns null when an id is absent, so the layout must contain rightTv and
        // submitBtn or this call throws NullPointerException.
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.detail();
            }
        });
        source.findViewById(R.id.submitBtn).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitBtn();
            }
        });
    }

    /**
     * Only the field references are cleared, so the activity must not use these views after
     * unbinding.
     */
    @Override
    public void unBind(VIPLoansActivity target) {
        target.toolbar = null;
        target.recyclerView1 = null;
        target.recyclerView2 = null;
        target.recyclerView3 = null;
        target.addressEt = null;
        target.remarkEt = null;
        target.phoneEt = null;
    }
}
