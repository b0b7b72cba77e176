/*
 * Copies the four views the activity uses out of source by id into its package-private fields, and
 * unBind sets them back to null so the activity no longer holds them.
 */
package com.belvoro.cssj.personal.my_seek.subpage;

import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class PlatformActivity_ViewBinding implements UnBinder<PlatformActivity> {
    public PlatformActivity_ViewBinding(PlatformActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.titleTv = (TextView) source.findViewById(R.id.title);
        target.countTv = (TextView) source.findViewById(R.id.count);
        target.infoTv = (TextView) source.findViewById(R.id.info);
    }

    @Override
    public void unBind(PlatformActivity target) {
        target.toolbar = null;
        target.titleTv = null;
        target.countTv = null;
        target.infoTv = null;
    }
}
