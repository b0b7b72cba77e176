package com.belvoro.cssj.others.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.utils.sd.PreferencesUtils;
import com.belvoro.cssj.common.BuildConfig;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.helper.WebViewBiz;
import com.belvoro.cssj.others.listener.SimpleCustomViewListener;

public class WebViewActivity extends BaseActivity {

    CommonToolbar toolbar;
    WebView webView;

    private int pageCount;
    private MaterialDialog dialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String topic = getIntent().getStringExtra("topic");
        String contractId = getIntent().getStringExtra("contractId");
        boolean noDialog = getIntent().getBooleanExtra("noDialog", false);
        initBackClickListener(toolbar);
        if (TextUtils.isEmpty(contractId)) {
            toolbar.setTitleContent(topic);
            WebViewBiz.settingWebView(webView);
            webView.loadUrl(url);
            webView.setWebViewClient(new SimpleCustomViewListener(this, noDialog));
        } else {
            // The contract page's address is a setting (system property cssj.yht.url), like the base URL.
            String webUrl = System.getProperty("cssj.yht.url", BuildConfig.releaseYHTUrl) + "?uuid=" +
                    PreferencesUtils.getString(this, "uuid") + "&htid=" + contractId;
            toolbar.setTitleContent("合同详情");
            webView.setScrollContainer(false);
            webView.setScrollbarFadingEnabled(false);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");//设置编码格式
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
            webSettings.setSupportMultipleWindows(true);//支持多窗口
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);//支持JS
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLoadsImagesAutomatically(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pageCount++;
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                            .content("正在加载页面，请稍等...")
                            .contentColorRes(R.color.black)
                            .progress(true, 0)
                            .progressIndeterminateStyle(false)
                            .canceledOnTouchOutside(false);
                    if (pageCount <= 1) {
                        dialog = builder.show();
                    }
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(request.getUrl() + "");
                    return true;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            webView.loadUrl(webUrl);
        }
    }
}
