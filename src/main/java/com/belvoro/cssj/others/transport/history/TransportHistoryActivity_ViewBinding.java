/*
 * Binds TransportHistoryActivity's toolbar and three header text views from the root view by id.
 * unBind nulls the same four fields so the activity no longer holds the views.
 */
package com.belvoro.cssj.others.transport.history;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class TransportHistoryActivity_ViewBinding implements UnBinder<TransportHistoryActivity> {

    public TransportHistoryActivity_ViewBinding(TransportHistoryActivity target, View view){
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.carName = view.findViewById(R.id.carName);
        target.start = view.findViewById(R.id.start);
        target.end = view.findViewById(R.id.end);
    }

    public void unBind(TransportHistoryActivity target){
        target.toolbar = null;
        target.carName = null;
        target.start = null;
        target.end = null;
    }
}
