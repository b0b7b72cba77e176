/*
 * Copies the toolbar view out of the inflated layout into IntentionChoiceActivity's field and
 * clears it again on unBind.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.finance.R;

public class IntentionChoiceActivity_ViewBinding implements UnBinder<IntentionChoiceActivity> {

    public IntentionChoiceActivity_ViewBinding(IntentionChoiceActivity target, View source) {
        // If the layout has no commonToolbar view, the field is left null and onCreate fails on
        // setTitleContent.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(IntentionChoiceActivity target) {
        target.toolbar = null;
    }

}
