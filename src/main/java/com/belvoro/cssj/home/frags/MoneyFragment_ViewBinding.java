/*
 * Connects a MoneyFragment to its inflated view. The constructor sets the fragment's toolbar field
 * from source, then finds thirteen views by id and gives each a DebouncingOnClickListener whose
 * doClick calls the fragment method of the matching name. unBind only clears the toolbar field
 * again.
 */
package com.belvoro.cssj.home.frags;

import android.view.View;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.home.R;

/**
 * Binds one MoneyFragment at a time: the constructor does the wiring and unBind undoes the field
 * assignment.
 */
public class MoneyFragment_ViewBinding implements UnBinder<MoneyFragment> {
    /**
     * Every id looked up here must exist in source, because each findViewById result is used with
     * no null check and a missing view would throw at setOnClickListener. target is final so the
     * anonymous listeners can capture it.
     */
    public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        // One local is reused for every lookup. Each listener captures target rather than view, so
        // reassigning view does not change which method an earlier listener calls.
        View view;

        view = source.findViewById(R.id.advance_request);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Runs whenever the listener's doClick fires for this view, with no arguments
                // passed from v.
                target.request();
            }
        });

        view = source.findViewById(R.id.advance_supplement);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.supplement();
            }
        });

        view = source.findViewById(R.id.advance_cash);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cash();
            }
        });

        view = source.findViewById(R.id.advance_logistics);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logistics();
            }
        });

        view = source.findViewById(R.id.advance_check);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.check();
            }
        });

        view = source.findViewById(R.id.advance_contract);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contract();
            }
        });

        // The kurong and exhibition blocks follow the same pattern: one id, one listener, one
        // no-argument call on target.
        view = source.findViewById(R.id.kurong_request);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kurong_request();
            }
        });

        view = source.findViewById(R.id.kurong_contract);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.kurong_contract();
            }
        });

        view = source.findViewById(R.id.exhibition_request);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exhibition_request();
            }
        });

        view = source.findViewById(R.id.exhibition_deposit);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exhibition_deposit();
            }
        });

        view = source.findViewById(R.id.exhibition_contract);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exhibition_contract();
            }
        });

        view = source.findViewById(R.id.exhibition_logistics);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exhibition_logistics();
            }
        });

        view = source.findViewById(R.id.exhibition_checkout);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exhibition_checkout();
            }
        });

    }

    /**
     * Only the toolbar reference is cleared. The click listeners set in the constructor stay
     * attached to their views.
     */
    @Override
    public void unBind(MoneyFragment target) {
        target.toolbar = null;
    }
}
