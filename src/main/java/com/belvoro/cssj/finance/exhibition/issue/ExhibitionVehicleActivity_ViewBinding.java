/*
 * Connects ExhibitionVehicleActivity to its layout: it looks up the toolbar by id and assigns it
 * to the activity's field. It also routes rightTv clicks to addPress and saveAll clicks to
 * saveAll.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.finance.R;

public class ExhibitionVehicleActivity_ViewBinding implements UnBinder<ExhibitionVehicleActivity> {

    public ExhibitionVehicleActivity_ViewBinding(final ExhibitionVehicleActivity target, View source) {

        target.toolbar = source.findViewById(R.id.commonToolbar);
        source.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
        source.findViewById(R.id.saveAll).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAll();
            }
        });
    }

    /**
     * Only the toolbar reference is cleared; the click listeners stay on their views.
     */
    @Override
    public void unBind(ExhibitionVehicleActivity target) {
        target.toolbar = null;
    }
}
