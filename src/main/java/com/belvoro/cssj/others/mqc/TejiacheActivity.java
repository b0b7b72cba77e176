/*
 * Loads a web page whose address comes from the url extra, titled with the topic extra, and passes
 * the noDialog extra (default false) to the page's WebViewClient.
 */
package com.belvoro.cssj.others.mqc;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.raltedor.butterknife.core.ButterKnife;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.helper.WebViewBiz;
import com.belvoro.cssj.others.listener.SimpleCustomViewListener;

public class TejiacheActivity extends BaseActivity {

    CommonToolbar toolbar;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String topic = intent.getStringExtra("topic");
        boolean noDialog = intent.getBooleanExtra("noDialog", false);
        // Everything below, including title, back button and page load, runs only when the url has
        // a query string.
        int index = url.indexOf("?");
        if (index != -1) {
            // Put the token first in the query, keep the original parameters and append the identity type
            String params = url.substring(index + 1);
            String url0 = url.substring(0, index);
            url = url0 + "?token=" + CommonUtils.getToken(this) + "&" + params + "&type="+ CommonUtils.getIdentity(this);
            toolbar.setTitleContent(topic);
            initBackClickListener(toolbar);
            WebViewBiz.settingWebView(webView);
            webView.loadUrl(url);
            webView.setWebViewClient(new SimpleCustomViewListener(this, noDialog));
        }
    }
}
