/*
 * Forwards every click straight to the abstract doClick, with no timing or filtering in between.
 */
package com.raltedor.butterknife.core;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    protected abstract void doClick(View v);

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        doClick(v);
    }
}
