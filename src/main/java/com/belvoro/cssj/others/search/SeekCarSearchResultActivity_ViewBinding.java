/*
 * Sets the toolbar field of SeekCarSearchResultActivity from the commonToolbar view and clears it
 * on unBind. The activity sets its title right after ButterKnife.bind.
 */
package com.belvoro.cssj.others.search;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class SeekCarSearchResultActivity_ViewBinding implements UnBinder<SeekCarSearchResultActivity> {
    public SeekCarSearchResultActivity_ViewBinding(SeekCarSearchResultActivity target,
            View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(SeekCarSearchResultActivity target) {
        target.toolbar = null;
    }
}
