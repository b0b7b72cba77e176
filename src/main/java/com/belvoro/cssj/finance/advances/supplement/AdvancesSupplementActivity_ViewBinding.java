/*
 * Fills the activity's toolbar field from the layout when the activity is bound, and clears it
 * again on unbind.
 */
package com.belvoro.cssj.finance.advances.supplement;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class AdvancesSupplementActivity_ViewBinding implements UnBinder<AdvancesSupplementActivity> {

    public AdvancesSupplementActivity_ViewBinding(AdvancesSupplementActivity target, View source) {
        // The view is looked up by id, so the layout must contain commonToolbar or the field stays
        // null.
        target.toolbar = source.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(AdvancesSupplementActivity target) {
        target.toolbar = null;
    }

}
