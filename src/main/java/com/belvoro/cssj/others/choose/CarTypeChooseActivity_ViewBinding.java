/*
 * Binds only CarTypeChooseActivity's toolbar field and clears it in unBind; the activity finds its
 * list and refresh views itself with findViewById.
 */
package com.belvoro.cssj.others.choose;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class CarTypeChooseActivity_ViewBinding implements UnBinder<CarTypeChooseActivity> {

    public CarTypeChooseActivity_ViewBinding(CarTypeChooseActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(CarTypeChooseActivity target) {
        target.toolbar = null;
    }

}
