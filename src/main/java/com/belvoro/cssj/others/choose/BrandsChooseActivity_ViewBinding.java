/*
 * Binds BrandsChooseActivity's toolbar and indexed list fields to views found by id in the given
 * source view, and sets both fields back to null in unBind.
 */
package com.belvoro.cssj.others.choose;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class BrandsChooseActivity_ViewBinding implements UnBinder<BrandsChooseActivity> {

    public BrandsChooseActivity_ViewBinding(BrandsChooseActivity target, View source) {
        // If the layout has no view with these ids, the fields stay null and the first use in
        // onCreate throws.
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.indexableLayout = (IndexableLayout) source.findViewById(R.id.indexableLayout);
    }

    @Override
    public void unBind(BrandsChooseActivity target) {
        target.toolbar = null;
        target.indexableLayout = null;
    }

}
