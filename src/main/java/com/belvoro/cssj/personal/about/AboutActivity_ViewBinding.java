/*
 * Binds AboutActivity's toolbar and version TextView by id, and sends taps on the about, help and
 * update views to the matching activity methods. unBind clears only the two view fields, so the
 * listeners stay attached.
 */
package com.belvoro.cssj.personal.about;

import android.view.View;
import android.widget.TextView;

import com.raltedor.butterknife.core.DebouncingOnClickListener;
import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.personal.R;

public class AboutActivity_ViewBinding implements UnBinder<AboutActivity> {

    /**
     * The layout must contain all three clickable ids, because findViewById returns null for a
     * missing one and setOnClickListener then throws NullPointerException.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.versionTv = (TextView) source.findViewById(R.id.about_version);
        source.findViewById(R.id.about).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.about();
            }
        });
        source.findViewById(R.id.help).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.help();
            }
        });
        source.findViewById(R.id.update).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.update();
            }
        });
    }

    @Override
    public void unBind(AboutActivity target) {
        target.toolbar = null;
        target.versionTv = null;
    }
}
