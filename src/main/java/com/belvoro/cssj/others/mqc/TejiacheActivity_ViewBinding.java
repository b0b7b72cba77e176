/*
 * Assigns TejiacheActivity's toolbar and webView fields from the commonToolbar and webview views,
 * and unBind sets both back to null so the activity no longer holds them.
 */
package com.belvoro.cssj.others.mqc;

import android.view.View;
import android.webkit.WebView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class TejiacheActivity_ViewBinding implements UnBinder<TejiacheActivity> {

    public TejiacheActivity_ViewBinding(TejiacheActivity target, View view) {
        target.toolbar = (CommonToolbar) view.findViewById(R.id.commonToolbar);
        target.webView = (WebView) view.findViewById(R.id.webview);
    }

    @Override
    public void unBind(TejiacheActivity target) {
        target.toolbar = null;
        target.webView = null;
    }
}
