/*
 * Connects MQCActivity's toolbar field to the layout's commonToolbar view and wires the right text
 * view to the activity's help method; unBind clears only the toolbar field.
 */
package com.belvoro.cssj.others.mqc;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class MQCActivity_ViewBinding implements UnBinder<MQCActivity> {

    public MQCActivity_ViewBinding(final MQCActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        View view0 = view.findViewById(R.id.rightTv);
        // A click on rightTv reaches help() through doClick of this listener.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
    }

    @Override
    public void unBind(MQCActivity target) {
        target.toolbar = null;
    }
}
