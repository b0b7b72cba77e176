/*
 * Binds only the toolbar field of ProductsActivity by id, and unBind clears it; the list and
 * refresh views are looked up separately in the activity's create methods.
 */
package com.belvoro.cssj.others.instalment;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class ProductsActivity_ViewBinding implements UnBinder<ProductsActivity> {


    public ProductsActivity_ViewBinding(final ProductsActivity target, View source) {

        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(ProductsActivity target) {
        target.toolbar = null;
    }
}
