/*
 * Assigns CustomActivity's toolbar, label and input fields from the inflated view and makes clicks
 * on rightTv call finishBiz(). unBind clears the three fields but leaves that listener in place.
 */
package com.belvoro.cssj.others.area;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.others.R;

public class CustomActivity_ViewBinding implements UnBinder<CustomActivity> {

    public CustomActivity_ViewBinding(final CustomActivity target, View view) {
        target.toolbar = view.findViewById(R.id.commonToolbar);
        target.customTv = view.findViewById(R.id.customTv);
        target.customEt = view.findViewById(R.id.customEt);
        view.findViewById(R.id.rightTv).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // finishBiz reads customEt, so a click that arrives after unBind would find that
                // field null.
                target.finishBiz();
            }
        });
    }

    @Override
    public void unBind(CustomActivity target) {
        target.toolbar = null;
        target.customTv = null;
        target.customEt = null;
    }
}
