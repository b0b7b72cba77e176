/*
 * Fills SeekCarFragment's toolbar and mDropDownMenu fields from the given root view, and sends
 * taps on rightTv to issue and on clickSearch to toSearch. unBind clears only the two fields.
 */
package com.belvoro.cssj.home.frags;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.home.R;

/**
 * @Title: SeekCarFragment_ViewBinding.java
 * @Package com.belvoro.cssj.home.frags
 * @Description: 此类是 寻车fragment的view层
 */
public class SeekCarFragment_ViewBinding implements UnBinder<SeekCarFragment> {
    public SeekCarFragment_ViewBinding(final SeekCarFragment target, View view) {
        target.toolbar = (com.belvoro.cssj.common.views.CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.mDropDownMenu = (com.belvoro.cssj.common.views.DropDownMenu) view.findViewById(R.id.dropDownMenu);
        // rightTv and clickSearch are looked up but not stored, and a missing id throws
        // NullPointerException here.
        view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.issue();
            }
        });
        view.findViewById(R.id.clickSearch).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSearch();
            }
        });
    }

    @Override
    public void unBind(SeekCarFragment target) {
        target.toolbar = null;
        target.mDropDownMenu = null;
    }
}
