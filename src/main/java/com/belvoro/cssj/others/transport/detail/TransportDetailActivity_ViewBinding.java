/*
 * Connects TransportDetailActivity's view fields to its layout. The constructor finds each view by
 * id under the given root, assigns it to the matching field, and wires a DebouncingOnClickListener
 * on the rightTv view to the activity's addPress. unBind sets the same fields back to null,
 * releasing the activity's references to its views.
 */
package com.belvoro.cssj.others.transport.detail;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class TransportDetailActivity_ViewBinding implements UnBinder<TransportDetailActivity> {

    public TransportDetailActivity_ViewBinding(final TransportDetailActivity target, View view) {
        // The toolbar is looked up under the commonToolbar id, which is what the activity later
        // calls setTitleContent and setRightText on.
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.statusString = view.findViewById(R.id.statusString);
        target.carName = view.findViewById(R.id.carName);
        // The field name and the id differ here: color_2 is bound to R.id.color.
        target.color_2 = view.findViewById(R.id.color);
        target.amount = view.findViewById(R.id.amount);
        target.createTime = view.findViewById(R.id.createTime);
        target.orderNumber = view.findViewById(R.id.orderNumber);
        target.startCity = view.findViewById(R.id.startCity);
        target.endCity = view.findViewById(R.id.endCity);
        target.price = view.findViewById(R.id.price);
        target.startAddress = view.findViewById(R.id.startAddress);
        target.startPerson = view.findViewById(R.id.startPerson);
        target.startPhone = view.findViewById(R.id.startPhone);
        target.endPerson = view.findViewById(R.id.endPerson);
        target.endPhone = view.findViewById(R.id.endPhone);
        target.transportDriver = view.findViewById(R.id.transportDriver);
        target.carPlace = view.findViewById(R.id.carPlace);
        target.vin = view.findViewById(R.id.vin);
        // The layout id is recycler_view, although the field is named recyclerView.
        target.recyclerView = view.findViewById(R.id.recycler_view);

        // The lookup result is used directly, so the layout must contain a view with id rightTv.
        // Clicks reach the activity through doClick.
        view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPress();
            }
        });
    }

    @Override
    public void unBind(TransportDetailActivity target) {
        // Nulls exactly the fields the constructor assigned, in the same order.
        target.toolbar = null;
        target.statusString = null;
        target.carName = null;
        target.color_2 = null;
        target.amount = null;
        target.createTime = null;
        target.orderNumber = null;
        target.startCity = null;
        target.endCity = null;
        target.price = null;
        target.startAddress = null;
        target.startPerson = null;
        target.startPhone = null;
        target.endPerson = null;
        target.endPhone = null;
        target.transportDriver = null;
        target.carPlace = null;
        target.vin = null;
        target.recyclerView = null;
    }
}
