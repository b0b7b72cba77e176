/*
 * Assigns NoticeItemActivity's toolbar field from the commonToolbar view, and unBind sets it back
 * to null; no other views or listeners are bound.
 */
package com.belvoro.cssj.others.notice;

import android.view.View;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class NoticeItemActivity_ViewBinding implements UnBinder<NoticeItemActivity> {

    public NoticeItemActivity_ViewBinding(NoticeItemActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
    }

    @Override
    public void unBind(NoticeItemActivity target) {
        target.toolbar = null;
    }
}
