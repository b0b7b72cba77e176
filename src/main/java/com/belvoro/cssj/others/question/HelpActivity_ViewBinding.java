/*
 * Wires HelpActivity to its layout by hand. The constructor finds the toolbar and rows 3 to 7 in
 * the given root view and stores them in the activity's fields. It then gives all seven rows a
 * DebouncingOnClickListener whose doClick calls the matching helpN method. unBind only nulls the
 * stored fields; the click listeners stay attached to their views.
 */
package com.belvoro.cssj.others.question;

import android.view.View;
import android.widget.RelativeLayout;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class HelpActivity_ViewBinding implements UnBinder<HelpActivity> {
    /**
     * source must contain every id used below; a missing help1 to help7 view makes findViewById
     * return null, and setOnClickListener then throws NullPointerException.
     */
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        View view;

        // The cast assumes the commonToolbar view is a CommonToolbar, and each help row a
        // RelativeLayout; any other type throws ClassCastException.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        view = source.findViewById(R.id.help3);
        target.help3RL = (RelativeLayout) view;
        view = source.findViewById(R.id.help4);
        target.help4RL = (RelativeLayout) view;
        view = source.findViewById(R.id.help5);
        target.help5RL = (RelativeLayout) view;
        view = source.findViewById(R.id.help6);
        target.help6RL = (RelativeLayout) view;
        view = source.findViewById(R.id.help7);
        target.help7RL = (RelativeLayout) view;


        // help1 and help2 only receive listeners and are not stored, since the activity never
        // changes their visibility.
        view = source.findViewById(R.id.help1);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help1();
            }
        });

        view = source.findViewById(R.id.help2);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help2();
            }
        });

        // help3 to help7 are looked up a second time; each lookup returns the same view already
        // stored in helpNRL, now given its listener.
        view = source.findViewById(R.id.help3);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help3();
            }
        });

        view = source.findViewById(R.id.help4);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help4();
            }
        });

        view = source.findViewById(R.id.help5);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help5();
            }
        });

        view = source.findViewById(R.id.help6);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help6();
            }
        });

        view = source.findViewById(R.id.help7);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help7();
            }
        });

    }

    @Override
    public void unBind(HelpActivity target) {

        // Clears only the view fields; the listeners set in the constructor still hold a reference
        // to target.
        target.toolbar = null;
        target.help3RL = null;
        target.help4RL = null;
        target.help5RL = null;
        target.help6RL = null;
        target.help7RL = null;

    }
}
