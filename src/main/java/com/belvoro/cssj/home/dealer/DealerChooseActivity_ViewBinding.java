/*
 * Connects the chooser layout's buy, sell and cancel views to the matching activity methods
 * through click listeners set at construction.
 */
package com.belvoro.cssj.home.dealer;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.home.R;

public class DealerChooseActivity_ViewBinding implements UnBinder<DealerChooseActivity> {
    /**
     * Each of the three views is looked up in the source view. If a view is missing from the
     * layout, setOnClickListener throws a NullPointerException.
     */
    public DealerChooseActivity_ViewBinding(final DealerChooseActivity target, View source) {
        View view;
        view = source.findViewById(R.id.buy);
        // The same local variable is reused for each view, and each listener holds the target
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View result) {
                target.buy();
            }
        });
        view = source.findViewById(R.id.sell);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View result) {
                target.sell();
            }
        });
        view = source.findViewById(R.id.cancel);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View result) {
                target.cancel();
            }
        });
    }

    /**
     * Nothing is cleared here, since this binding assigns no fields on the target.
     */
    @Override
    public void unBind(DealerChooseActivity target) {

    }
}
