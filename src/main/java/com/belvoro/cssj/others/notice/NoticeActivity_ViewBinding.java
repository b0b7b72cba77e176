/*
 * Assigns NoticeActivity's toolbar field from the commonToolbar view, and unBind sets it back to
 * null.
 */
package com.belvoro.cssj.others.notice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class NoticeActivity_ViewBinding implements UnBinder<NoticeActivity> {

    public NoticeActivity_ViewBinding(NoticeActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(NoticeActivity target) {
        target.toolbar = null;
    }
}
