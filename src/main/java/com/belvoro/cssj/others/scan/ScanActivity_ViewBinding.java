/*
 * Binds only ScanActivity's toolbar from the commonToolbar view; unBind clears that field again.
 */
package com.belvoro.cssj.others.scan;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class ScanActivity_ViewBinding implements UnBinder<ScanActivity> {
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {

        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);

    }

    @Override
    public void unBind(ScanActivity target) {

        target.toolbar = null;

    }
}
