/*
 * Makes a WebView open every link it follows inside the same view. Unless built with noDialog set,
 * it also shows a modal, indeterminate progress dialog while each page loads. The dialog field
 * links onPageStarted and onPageFinished: a new page start first closes any dialog still showing
 * and then opens a fresh one, and a page finish closes whichever dialog is current.
 */
package com.belvoro.cssj.others.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvoro.cssj.others.R;

public class SimpleCustomViewListener extends WebViewClient {
    private Context context;
    private MaterialDialog dialog;
    private boolean noDialog;
    public SimpleCustomViewListener(Context context) {
        this.context = context;
    }

    public SimpleCustomViewListener(Context context, boolean noDialog) {
        this.context = context;
        this.noDialog = noDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //使用webview来加载html页面
        view.loadUrl(url);
        // Returning true tells the WebView this call has handled the URL, so it does not load it a
        // second time.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(context)
                .content("正在加载页面，请稍等...")
                .contentColorRes(R.color.black)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .canceledOnTouchOutside(false);
        if (!noDialog) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = materialDialog.show();
        }
    }
}
