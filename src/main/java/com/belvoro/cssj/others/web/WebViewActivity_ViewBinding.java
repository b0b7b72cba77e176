/*
 * Assigns WebViewActivity's toolbar and webView fields from the inflated layout by id, and unBind
 * sets both back to null; it attaches no click listeners.
 */
package com.belvoro.cssj.others.web;

import android.view.View;
import android.webkit.WebView;

import com.raltedor.butterknife.core.internal.UnBinder;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;

public class WebViewActivity_ViewBinding implements UnBinder<WebViewActivity> {
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.toolbar = (CommonToolbar) source.findViewById(R.id.commonToolbar);
        target.webView = (WebView) source.findViewById(R.id.webview);
    }

    @Override
    public void unBind(WebViewActivity target) {
        target.toolbar = null;
        target.webView = null;
    }
}
