/*
 * Sets MostSalesActivity's toolbar, titleTv and countTv by id from the given root view, and unBind
 * nulls all three so the activity drops its references to them.
 */
package com.belvoro.cssj.personal.my_carsources.subpage;

import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class MostSalesActivity_ViewBinding implements UnBinder<MostSalesActivity> {

    public MostSalesActivity_ViewBinding(MostSalesActivity target, View source) {
        // A missing id leaves the field null; a view of another type fails the cast here.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.titleTv = (TextView) source.findViewById(R.id.title);
        target.countTv = (TextView) source.findViewById(R.id.count);
    }

    @Override
    public void unBind(MostSalesActivity target) {
        target.toolbar = null;
        target.titleTv = null;
        target.countTv = null;
    }
}
