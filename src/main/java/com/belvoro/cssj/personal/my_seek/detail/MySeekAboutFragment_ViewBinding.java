/*
 * Connects MySeekAboutFragment's three count labels and three lists to views found by id in the
 * fragment's root, and makes three header views open the full list screens. It writes the
 * fragment's package-private fields directly, so it must stay in the same package. unBind clears
 * the six view fields but leaves the click listeners in place.
 */
package com.belvoro.cssj.personal.my_seek.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.personal.R;

/**
 * Description : MySeekAboutFragment_ViewBinding
 */
public class MySeekAboutFragment_ViewBinding implements UnBinder<MySeekAboutFragment> {

    public MySeekAboutFragment_ViewBinding(MySeekAboutFragment target, View view) {

        // Each field must match an id in fragment_my_seek_car_detail_about. The fragment uses
        // these views right after binding, in initRecylerView.
        target.number1 = view.findViewById(R.id.number1);
        target.number2 = view.findViewById(R.id.number2);
        target.number3 = view.findViewById(R.id.number3);
        target.supplierRecyclerView = view.findViewById(R.id.supplierRecyclerView);
        target.sameCarRecyclerView = view.findViewById(R.id.sameCarRecyclerView);
        target.platformRecyclerView = view.findViewById(R.id.platformRecyclerView);

        // Each header click goes through a DebouncingOnClickListener whose doClick calls the
        // matching jump method. The anonymous class captures target, so the fragment stays
        // reachable from the view while the listener is set.
        view.findViewById(R.id.jump_supplier).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpSupplier();
            }
        });

        view.findViewById(R.id.jump_same_car).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpSameCar();
            }
        });

        view.findViewById(R.id.jump_platform).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpPlatform();
            }
        });

    }

    @Override
    public void unBind(MySeekAboutFragment target) {

        // Only the six view fields are reset; demandId and service belong to the fragment and are
        // left as they are.
        target.number1 = null;
        target.number2 = null;
        target.number3 = null;
        target.supplierRecyclerView = null;
        target.sameCarRecyclerView = null;
        target.platformRecyclerView = null;
    }
}
